/*
 * Renders a single-level menu strip as HTML tables. If the current book's window mode is VIEW, it
 * writes one tab cell for each page that is visible and not hidden, and it adds a right-hand
 * buttons cell when the menu has children. _jspService gets a page context and writes fixed markup
 * from paired string and byte blocks. Between those blocks it writes CSS class names computed from
 * the book and page data, and it drives each custom tag through setup, start, end, preDestroy and
 * release. The helper methods run the bundle tag and the localized title messages. SetBundle
 * stores the bundle in page scope under current_global_bundle, and each title message reads it
 * back together with the per-page "title" attribute, so SetBundle must run before any title
 * message. A SKIP_PAGE result ends the response at once; any other throwable unwinds body writers,
 * releases the active tag chain and goes to the page context's exception handler.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.console.taglib.html.SetBundle;
import com.bea.console.utils.PortalUtils;
import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.MenuPresentationContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.PageURLTag;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.JspTag;

import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

/**
 * Servlet for the menu page. Through StaleIndicator the container can ask, via _isStale, whether
 * the JSP source behind this class has changed.
 */
public final class __singlelevelmenu_children2 extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from t up its parent chain. Each tag gets preDestroy; classic Tags are also released,
   * and SimpleTags are only stepped past through getParent. A null t does nothing. Exceptions from
   * release() are swallowed, so one failing tag cannot stop the rest of the chain from being
   * released.
   */
  private static void releaseTags( javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp=(javax.servlet.jsp.tagext.Tag)t;
        // The parent is read before release() so the walk can go on whatever state release()
        // leaves the tag in.
        t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
        try {
          tmp.release();
        } catch(Exception e) {}
      } else {
        t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Returns true if this JSP file is stale.
   */
  public boolean _isStale() {
    // The cast requires the servlet context to implement StaleChecker; if it doesn't, a
    // ClassCastException is thrown.
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) this.getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Returns true only when the checker reports the JSP at this path as stale against the recorded
   * stamp, version and zone values; otherwise false.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    if (sci.isResourceStale("/framework/skeletons/wliconsole/singlelevelmenu_children2.jsp",1354205237000l,"10.3.6.0","PST8PDT")) return true;

    return false;
  }

  /**
   * Cleared by toBytes when the encoding is unsupported, and handed to the writer in _jspService
   * so it knows whether the byte blocks can be used. Static fields initialize in textual order, so
   * this field must stay above every block initializer; below them, its true initializer would run
   * after toBytes and overwrite a false.
   */
  static private boolean encodedBytesOk = true;
  /**
   * Must stay above the byte blocks for the same reason: intern() makes this a non-constant field,
   * so if it were declared later, toBytes would call getBytes with null and class initialization
   * would fail with a NullPointerException.
   */
  final static private String originalEncoding = "UTF-8".intern();

  /**
   * Each blockN string is paired with blockNBytes holding the same text pre-encoded. The writer
   * receives both, so it can emit the bytes directly or fall back on the string.
   */
  final static private String block0 =
    "\n" ;

  /**
   * Returns the UTF-8 bytes of s. If the encoding is unsupported it returns null and clears
   * encodedBytesOk, so the null arrays are never trusted.
   */
  static private byte[] toBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException ex) {
      encodedBytesOk = false;
      return null;
    }
  }

  final static private byte[] block0Bytes = toBytes("\n");
  final static private String block1 =
    "\n\n" ;

  final static private byte[] block1Bytes = toBytes("\n\n");
  final static private String block2 =
    "\n    " ;

  final static private byte[] block2Bytes = toBytes("\n    ");
  final static private String block3 =
    "\n\n    " ;

  final static private byte[] block3Bytes = toBytes("\n\n    ");
  /**
   * Opens the buffer div, the outer table and the left cell; the class attribute is left open for
   * menuTopContainerClass, which is printed next.
   */
  final static private String block4 =
    "\n    <div class=\"bea-portal-ie-table-buffer-div\">\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n            <tr>\n                <td class=\"" ;

  final static private byte[] block4Bytes = toBytes("\n    <div class=\"bea-portal-ie-table-buffer-div\">\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n            <tr>\n                <td class=\"");
  /**
   * Closes the left cell's attributes and starts a ul inside an HTML comment. The id, class and
   * style written by the WriteAttribute tags land in that commented tag, so browsers do not render
   * it.
   */
  final static private String block5 =
    "\" align=\"left\" nowrap=\"nowrap\">\n   <!--  <ul\n        " ;

  final static private byte[] block5Bytes = toBytes("\" align=\"left\" nowrap=\"nowrap\">\n   <!--  <ul\n        ");
  final static private String block6 =
    "\n        " ;

  final static private byte[] block6Bytes = toBytes("\n        ");
  /**
   * Ends the comment and opens the subtab table with a leading spacer cell; the tab cells follow.
   */
  final static private String block7 =
    "\n    > -->\n\t\t<table class=\"subtabs2container\" width=\"100%\"><tr><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td>\n\t\t" ;

  final static private byte[] block7Bytes = toBytes("\n    > -->\n\t\t<table class=\"subtabs2container\" width=\"100%\"><tr><td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td>\n\t\t");
  /**
   * Bold cell holding the localized title of the active page when it has no active image.
   */
  final static private String block8 =
    "<td class=\"bold\" nowrap>" ;

  final static private byte[] block8Bytes = toBytes("<td class=\"bold\" nowrap>");
  /**
   * Closes a title cell and adds the divider image cell after it.
   */
  final static private String block9 =
    "</td><td>&nbsp;<img src=\"images/subtab_divider.gif\">&nbsp;</td>" ;

  final static private byte[] block9Bytes = toBytes("</td><td>&nbsp;<img src=\"images/subtab_divider.gif\">&nbsp;</td>");
  /**
   * Opens an image cell for the active page; the image URL is printed straight after the src
   * quote.
   */
  final static private String block10 =
    "<td class=\"\" nowrap><img src=\"" ;

  final static private byte[] block10Bytes = toBytes("<td class=\"\" nowrap><img src=\"");
  final static private String block11 =
    "\"></td><td>&nbsp;</td>" ;

  final static private byte[] block11Bytes = toBytes("\"></td><td>&nbsp;</td>");
  /**
   * Written between the src value and the rollover value, so the rollover image path goes into a
   * longDesc attribute of the same img.
   */
  final static private String block12 =
    "\" longDesc=\"" ;

  final static private byte[] block12Bytes = toBytes("\" longDesc=\"");
  /**
   * Opens a link cell; whatever PageURLTag writes next lands inside the href value.
   */
  final static private String block13 =
    "<td nowrap><a href=\"" ;

  final static private byte[] block13Bytes = toBytes("<td nowrap><a href=\"");
  final static private String block14 =
    "\">" ;

  final static private byte[] block14Bytes = toBytes("\">");
  final static private String block15 =
    "</a></td><td>&nbsp;<img src=\"images/subtab_divider.gif\">&nbsp;</td>" ;

  final static private byte[] block15Bytes = toBytes("</a></td><td>&nbsp;<img src=\"images/subtab_divider.gif\">&nbsp;</td>");
  /**
   * Joins the page URL and the handle string inside href, giving href="<page url>&<handle>".
   */
  final static private String block16 =
    "&" ;

  final static private byte[] block16Bytes = toBytes("&");
  /**
   * Ends the href and opens an img inside the link for the inactive image.
   */
  final static private String block17 =
    "\"><img src=\"" ;

  final static private byte[] block17Bytes = toBytes("\"><img src=\"");
  final static private String block18 =
    "\"></a></td><td>&nbsp;</td>" ;

  final static private byte[] block18Bytes = toBytes("\"></a></td><td>&nbsp;</td>");
  /**
   * Filler cell that takes the remaining width, then closes the tab table and the left cell; it is
   * written whether or not any tabs were rendered.
   */
  final static private String block19 =
    "<td width=\"100%\">&nbsp;</td></tr></table>\n                </td>\n" ;

  final static private byte[] block19Bytes = toBytes("<td width=\"100%\">&nbsp;</td></tr></table>\n                </td>\n");
  /**
   * Together with block21, opens the right-aligned buttons cell; menuTopButtonsClass is printed
   * between them.
   */
  final static private String block20 =
    "\n                <td class=\"" ;

  final static private byte[] block20Bytes = toBytes("\n                <td class=\"");
  final static private String block21 =
    "\" align=\"right\" nowrap=\"nowrap\">\n" ;

  final static private byte[] block21Bytes = toBytes("\" align=\"right\" nowrap=\"nowrap\">\n");
  /**
   * Closes the buttons cell. It is written only under the same non-empty children test that opened
   * the cell.
   */
  final static private String block22 =
    "\n                </td>\n" ;

  final static private byte[] block22Bytes = toBytes("\n                </td>\n");
  /**
   * Closes the outer row, table and buffer div opened by block4.
   */
  final static private String block23 =
    "\n            </tr>\n        </table>\n    </div>\n    " ;

  final static private byte[] block23Bytes = toBytes("\n            </tr>\n        </table>\n    </div>\n    ");

  /**
   * Shared, class-wide mapper passed to every EL evaluation in the title message helpers.
   */
  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper=weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  /**
   * Writes the whole menu for one request. Static blocks, printed values and tag output are
   * interleaved in document order, so moving a write changes the HTML structure. activeTag always
   * names the innermost tag in progress, or BeginRender once a child has finished, so the catch
   * block can release the right chain.
   */
  public void _jspService(HttpServletRequest request,
    HttpServletResponse response)
    throws ServletException, IOException
  {
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config;
    javax.servlet.jsp.tagext.JspTag activeTag=null;
    javax.servlet.jsp.JspWriter out;

    Object page = this;
    weblogic.servlet.jsp.ByteWriter byteWriter;
    javax.servlet.jsp.PageContext pageContext;
    config = getServletConfig();
    application = config.getServletContext();
    // Arguments: no error page, a session is needed, an 8192-byte buffer, and autoflush on.
    pageContext = JspFactory.getDefaultFactory().getPageContext(
      this, request, response,
      null, true, 8192, true);

    // The declared charset matches originalEncoding, the encoding the byte blocks were built with.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The cast requires the page writer to be the container's ByteWriter, because every block is
    // written through write(bytes, string).
    byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block can pop any pushed body writers back to this one.
    final javax.servlet.jsp.JspWriter originalOut = out;
    // Creates a session if the request has none.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try  {

      byteWriter.write(block0Bytes, block0);
      
      byteWriter.write(block0Bytes, block0);

      byteWriter.write(block0Bytes, block0);

      byteWriter.write(block0Bytes, block0);

      byteWriter.write(block1Bytes, block1);

      // Both contexts are dereferenced below without null checks (isDesktopBook, getChildren), so
      // a missing one throws a NullPointerException that reaches the catch block and
      // handlePageException.
      BookPresentationContext book  = BookPresentationContext.getBookPresentationContext(request);
      MenuPresentationContext menu = MenuPresentationContext.getMenuPresentationContext(request);

      // Class names are built by appending suffixes. For a desktop book the base gets -primary, so
      // menuTopId becomes <base>-primary-menu-single, the container class
      // <base>-primary-menu-single-container and the buttons class
      // <base>-primary-menu-single-item-buttons; a non-desktop book gives the same names without
      // -primary.
      String menuBookClass = "bea-portal-book";
      if ( book.isDesktopBook() ) { menuBookClass += "-primary"; }

      String menuBaseClass = menuBookClass;
      String menuTopId = menuBaseClass + "-menu-single";

      String menuTopContainerClass = menuTopId + "-container";
      String menuTopItemClass = menuTopId + "-item";
      String menuTopItemActiveClass = menuTopItemClass + "-active";
      String menuTopButtonsClass = menuTopItemClass + "-buttons";

      // Read once. The same list decides both the opening of the buttons cell (blocks 20 and 21)
      // and its closing (block22), so the opening and closing tags pair up only while the list
      // stays unchanged between the two checks.
      List menuChildren = menu.getChildren();
      
      byteWriter.write(block1Bytes, block1);

      // BeginRender wraps the menu body. It has no parent, and every later tag in the body is
      // parented to it.
      BeginRender netuixBeginRender0=null;

        int netuixBeginRenderStartTagResult=0;

        if (netuixBeginRender0==null) {
          netuixBeginRender0=new BeginRender();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixBeginRender0);

        }
        netuixBeginRender0.setPageContext(pageContext);
        netuixBeginRender0.setParent(null);
        activeTag=netuixBeginRender0;

        // Any start result other than SKIP_BODY evaluates the body. EVAL_BODY_BUFFERED is rejected
        // because the tag is not a BodyTag and no buffered writer is set up.
        netuixBeginRenderStartTagResult=netuixBeginRender0.doStartTag();
        if (netuixBeginRenderStartTagResult!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (netuixBeginRenderStartTagResult==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            throw new JspTagException ("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }

          // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; each pass writes the whole
          // menu again.
          do {
            // Write body

            byteWriter.write(block2Bytes, block2);

 // True means SetBundle ended with SKIP_PAGE and has already released its tags, so the response
 // stops here. The call must come before any title message, which reads the bundle it stores.
 if (renderSetBundle(request, response, pageContext, activeTag, netuixBeginRender0))
                   return; 
            
            byteWriter.write(block3Bytes, block3);

            byteWriter.write(block4Bytes, block4);

            // String.valueOf writes "null" rather than failing if the value is ever null.
            out.print( String.valueOf(menuTopContainerClass) );
            
            byteWriter.write(block5Bytes, block5);

 // Writes the id attribute of the commented ul from the menu's presentation id.
 WriteAttribute netuixWriteAttribute0=null;

              int netuixWriteAttributeStartTagResult=0;

              if (netuixWriteAttribute0==null) {
                netuixWriteAttribute0=new WriteAttribute();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixWriteAttribute0);

              }
              netuixWriteAttribute0.setPageContext(pageContext);
              netuixWriteAttribute0.setParent(netuixBeginRender0);
              // convertType turns the literal attribute name "id" into the String the setter
              // expects.
              netuixWriteAttribute0.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id",java.lang.String.class,"name"));
              netuixWriteAttribute0.setValue(menu.getPresentationId());
              activeTag=netuixWriteAttribute0;

              netuixWriteAttributeStartTagResult=netuixWriteAttribute0.doStartTag();
              if (netuixWriteAttributeStartTagResult!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (netuixWriteAttributeStartTagResult==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException ("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }

              }
              // On SKIP_PAGE the chain from this tag up through BeginRender is released and the
              // response ends. Otherwise activeTag goes back to the parent, and only this tag is
              // destroyed and released.
              if (netuixWriteAttribute0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag=null;
                releaseTags(pageContext, netuixWriteAttribute0);
                return;
              }
              // Retrieve parent tag
              activeTag=netuixWriteAttribute0.getParent();

              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixWriteAttribute0);
              netuixWriteAttribute0.release();

            byteWriter.write(block6Bytes, block6);

            // Same lifecycle for the class attribute, taken from the menu's presentation class,
            // with menuTopId passed as the default value.
            WriteAttribute netuixWriteAttribute1=null;

              int netuixWriteAttribute1StartTagResult=0;

              if (netuixWriteAttribute1==null) {
                netuixWriteAttribute1=new WriteAttribute();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixWriteAttribute1);

              }
              netuixWriteAttribute1.setPageContext(pageContext);
              netuixWriteAttribute1.setParent(netuixBeginRender0);
              netuixWriteAttribute1.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class",java.lang.String.class,"name"));
              netuixWriteAttribute1.setValue(menu.getPresentationClass());
              netuixWriteAttribute1.setDefaultValue(menuTopId);
              activeTag=netuixWriteAttribute1;

              netuixWriteAttribute1StartTagResult=netuixWriteAttribute1.doStartTag();
              if (netuixWriteAttribute1StartTagResult!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (netuixWriteAttribute1StartTagResult==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException ("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }

              }
              if (netuixWriteAttribute1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag=null;
                releaseTags(pageContext, netuixWriteAttribute1);
                return;
              }
              // Retrieve parent tag
              activeTag=netuixWriteAttribute1.getParent();

              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixWriteAttribute1);
              netuixWriteAttribute1.release();

            byteWriter.write(block6Bytes, block6);

            // Same lifecycle for the style attribute, taken from the menu's presentation style.
            WriteAttribute netuixWriteAttribute2=null;

              int netuixWriteAttribute2StartTagResult=0;

              if (netuixWriteAttribute2==null) {
                netuixWriteAttribute2=new WriteAttribute();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixWriteAttribute2);

              }
              netuixWriteAttribute2.setPageContext(pageContext);
              netuixWriteAttribute2.setParent(netuixBeginRender0);
              netuixWriteAttribute2.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style",java.lang.String.class,"name"));
              netuixWriteAttribute2.setValue(menu.getPresentationStyle());
              activeTag=netuixWriteAttribute2;

              netuixWriteAttribute2StartTagResult=netuixWriteAttribute2.doStartTag();
              if (netuixWriteAttribute2StartTagResult!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (netuixWriteAttribute2StartTagResult==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException ("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }

              }
              if (netuixWriteAttribute2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag=null;
                releaseTags(pageContext, netuixWriteAttribute2);
                return;
              }
              // Retrieve parent tag
              activeTag=netuixWriteAttribute2.getParent();

              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixWriteAttribute2);
              netuixWriteAttribute2.release();

            byteWriter.write(block7Bytes, block7);

            // Tabs are written only in VIEW mode; in any other mode the tab table holds only the
            // spacer and the filler cell. equals is called on the returned mode, so a null mode
            // throws.
            if ( book.getWindowMode().equals(WindowCapabilities.VIEW) )
              {
                // Pages are emitted in the order the book returns them, one cell or pair of cells
                // each.
                Iterator it = book.getPagePresentationContexts().iterator();
                while ( it.hasNext() )
                  {
                    PagePresentationContext page2 = (PagePresentationContext)it.next();

                    String page_activeImage    = page2.getActiveImage();
                    String page_inactiveImage  = page2.getInactiveImage();
                    String page_rolloverImage  = page2.getRolloverImage();
                    String page_title     = page2.getTitle();

                    // When non-null, this handle string is appended after an & to the page URL of
                    // an inactive tab.
                    String handleString = PortalUtils.getPortletHandleString(request, page2);
                    // Set for every page before the visibility test, overwriting the previous
                    // page's value; the title helpers read it as ${title}.
                    pageContext.setAttribute("title", page_title);
                    // Hidden or invisible pages produce no markup, though their title has already
                    // been stored.
                    if ( !page2.isHidden() && page2.isVisible() )
                      {
                        // Cases: an active page with no image gives a bold localized title; an
                        // active page with an image gives an img, with longDesc when a rollover
                        // exists; an inactive page with no image gives a localized title link; an
                        // inactive page with an image gives a linked img. Only inactive pages are
                        // links.
                        if ( page2.isActive() )
                          {
                            if ( page_activeImage == null )
                              {
                                
                                byteWriter.write(block8Bytes, block8);

                                // Writes the localized title for the key in the "title" attribute.
                                // A true result means SKIP_PAGE, so the response stops.
                                if (renderTitleMessage(request, response, pageContext, activeTag, netuixBeginRender0))
                                                return; 
                                
                                byteWriter.write(block9Bytes, block9);

                              }
                            else
                              {
                                // With a rollover image the active img also gets longDesc set to
                                // it (block12); without one only src is written.
                                if ( page_rolloverImage == null )
                                  {
                                    
                                    byteWriter.write(block10Bytes, block10);

                                    out.print( String.valueOf(page_activeImage) );
                                    
                                    byteWriter.write(block11Bytes, block11);

                                  }
                                else
                                  {
                                    
                                    byteWriter.write(block10Bytes, block10);

                                    out.print( String.valueOf(page_activeImage) );
                                    
                                    byteWriter.write(block12Bytes, block12);

                                    out.print( String.valueOf(page_rolloverImage) );
                                    
                                    byteWriter.write(block11Bytes, block11);

                                  }
                              }
                          }
                        else
                          {
                            // An inactive page without an image becomes a text link; the handle
                            // string decides whether it is appended to the URL.
                            if ( page_inactiveImage == null )
                              {
                                if ( handleString == null )
                                  {
                                    
                                    byteWriter.write(block13Bytes, block13);

                                    // PageURLTag builds the href from the page's definition label,
                                    // with BeginRender as parent.
                                    PageURLTag netuixPageURL3=null;

                                      int netuixPageURL3StartTagResult=0;

                                      if (netuixPageURL3==null) {
                                        netuixPageURL3=new PageURLTag();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixPageURL3);

                                      }
                                      netuixPageURL3.setPageContext(pageContext);
                                      netuixPageURL3.setParent(netuixBeginRender0);
                                      netuixPageURL3.setPageLabel(page2.getDefinitionLabel());
                                      activeTag=netuixPageURL3;

                                      // The start result is never checked; the tag has no body
                                      // here, and only the end result decides whether the page
                                      // goes on.
                                      netuixPageURL3StartTagResult=netuixPageURL3.doStartTag();
                                      if (netuixPageURL3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        activeTag=null;
                                        releaseTags(pageContext, netuixPageURL3);
                                        return;
                                      }
                                      // Retrieve parent tag
                                      activeTag=netuixPageURL3.getParent();

                                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixPageURL3);
                                      netuixPageURL3.release();
                                    
                                    byteWriter.write(block14Bytes, block14);

                                    // The title is rendered as the link text between block14 and
                                    // block15.
                                    if (renderTitleMessage2(request, response, pageContext, activeTag, netuixBeginRender0))
                                                    return; 
                                    
                                    byteWriter.write(block15Bytes, block15);

                                  }
                                else
                                  {
                                    
                                    byteWriter.write(block13Bytes, block13);

                                    PageURLTag netuixPageURL4=null;

                                      int netuixPageURL4StartTagResult=0;

                                      if (netuixPageURL4==null) {
                                        netuixPageURL4=new PageURLTag();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixPageURL4);

                                      }
                                      netuixPageURL4.setPageContext(pageContext);
                                      netuixPageURL4.setParent(netuixBeginRender0);
                                      netuixPageURL4.setPageLabel(page2.getDefinitionLabel());
                                      activeTag=netuixPageURL4;

                                      netuixPageURL4StartTagResult=netuixPageURL4.doStartTag();
                                      if (netuixPageURL4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        activeTag=null;
                                        releaseTags(pageContext, netuixPageURL4);
                                        return;
                                      }
                                      // Retrieve parent tag
                                      activeTag=netuixPageURL4.getParent();

                                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixPageURL4);
                                      netuixPageURL4.release();
                                    
                                    // With a handle the href becomes the page URL, then &, then
                                    // the handle string, before block14 closes the attribute.
                                    byteWriter.write(block16Bytes, block16);

                                    out.print( String.valueOf(handleString) );
                                    
                                    byteWriter.write(block14Bytes, block14);

                                    if (renderTitleMessage3(request, response, pageContext, activeTag, netuixBeginRender0))
                                                    return; 
                                    
                                    byteWriter.write(block15Bytes, block15);

                                  }
                              }
                            else
                              {
                                // An inactive page with an image becomes a linked img; the handle
                                // and rollover tests give four variants, each written in the same
                                // order.
                                if ( page_rolloverImage == null )
                                  {
                                    if ( handleString == null )
                                      {
                                        
                                        byteWriter.write(block13Bytes, block13);

                                        PageURLTag netuixPageURL5=null;

                                          int netuixPageURL5StartTagResult=0;

                                          if (netuixPageURL5==null) {
                                            netuixPageURL5=new PageURLTag();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixPageURL5);

                                          }
                                          netuixPageURL5.setPageContext(pageContext);
                                          netuixPageURL5.setParent(netuixBeginRender0);
                                          netuixPageURL5.setPageLabel(page2.getDefinitionLabel());
                                          activeTag=netuixPageURL5;

                                          netuixPageURL5StartTagResult=netuixPageURL5.doStartTag();
                                          if (netuixPageURL5.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            activeTag=null;
                                            releaseTags(pageContext, netuixPageURL5);
                                            return;
                                          }
                                          // Retrieve parent tag
                                          activeTag=netuixPageURL5.getParent();

                                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixPageURL5);
                                          netuixPageURL5.release();
                                        
                                        // block17 closes the href and opens the img, whose src is
                                        // the inactive image.
                                        byteWriter.write(block17Bytes, block17);

                                        out.print( String.valueOf(page_inactiveImage) );
                                        
                                        byteWriter.write(block18Bytes, block18);

                                      }
                                    else
                                      {
                                        
                                        byteWriter.write(block13Bytes, block13);

                                        PageURLTag netuixPageURL6=null;

                                          int netuixPageURL6StartTagResult=0;

                                          if (netuixPageURL6==null) {
                                            netuixPageURL6=new PageURLTag();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixPageURL6);

                                          }
                                          netuixPageURL6.setPageContext(pageContext);
                                          netuixPageURL6.setParent(netuixBeginRender0);
                                          netuixPageURL6.setPageLabel(page2.getDefinitionLabel());
                                          activeTag=netuixPageURL6;

                                          netuixPageURL6StartTagResult=netuixPageURL6.doStartTag();
                                          if (netuixPageURL6.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            activeTag=null;
                                            releaseTags(pageContext, netuixPageURL6);
                                            return;
                                          }
                                          // Retrieve parent tag
                                          activeTag=netuixPageURL6.getParent();

                                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixPageURL6);
                                          netuixPageURL6.release();
                                        
                                        byteWriter.write(block16Bytes, block16);

                                        out.print( String.valueOf(handleString) );
                                        
                                        byteWriter.write(block17Bytes, block17);

                                        out.print( String.valueOf(page_inactiveImage) );
                                        
                                        byteWriter.write(block18Bytes, block18);

                                      }
                                  }
                                else
                                  {
                                    if ( handleString == null )
                                      {
                                        
                                        byteWriter.write(block13Bytes, block13);

                                        PageURLTag netuixPageURL7=null;

                                          int netuixPageURL7StartTagResult=0;

                                          if (netuixPageURL7==null) {
                                            netuixPageURL7=new PageURLTag();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixPageURL7);

                                          }
                                          netuixPageURL7.setPageContext(pageContext);
                                          netuixPageURL7.setParent(netuixBeginRender0);
                                          netuixPageURL7.setPageLabel(page2.getDefinitionLabel());
                                          activeTag=netuixPageURL7;

                                          netuixPageURL7StartTagResult=netuixPageURL7.doStartTag();
                                          if (netuixPageURL7.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            activeTag=null;
                                            releaseTags(pageContext, netuixPageURL7);
                                            return;
                                          }
                                          // Retrieve parent tag
                                          activeTag=netuixPageURL7.getParent();

                                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixPageURL7);
                                          netuixPageURL7.release();
                                        
                                        byteWriter.write(block17Bytes, block17);

                                        out.print( String.valueOf(page_inactiveImage) );
                                        
                                        // With a rollover the img also carries longDesc set to the
                                        // rollover path before block18 closes the link cell.
                                        byteWriter.write(block12Bytes, block12);

                                        out.print( String.valueOf(page_rolloverImage) );
                                        
                                        byteWriter.write(block18Bytes, block18);

                                      }
                                    else
                                      {
                                        
                                        byteWriter.write(block13Bytes, block13);

                                        PageURLTag netuixPageURL8=null;

                                          int netuixPageURL8StartTagResult=0;

                                          if (netuixPageURL8==null) {
                                            netuixPageURL8=new PageURLTag();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixPageURL8);

                                          }
                                          netuixPageURL8.setPageContext(pageContext);
                                          netuixPageURL8.setParent(netuixBeginRender0);
                                          netuixPageURL8.setPageLabel(page2.getDefinitionLabel());
                                          activeTag=netuixPageURL8;

                                          netuixPageURL8StartTagResult=netuixPageURL8.doStartTag();
                                          if (netuixPageURL8.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            activeTag=null;
                                            releaseTags(pageContext, netuixPageURL8);
                                            return;
                                          }
                                          // Retrieve parent tag
                                          activeTag=netuixPageURL8.getParent();

                                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixPageURL8);
                                          netuixPageURL8.release();
                                        
                                        byteWriter.write(block16Bytes, block16);

                                        out.print( String.valueOf(handleString) );
                                        
                                        byteWriter.write(block17Bytes, block17);

                                        out.print( String.valueOf(page_inactiveImage) );
                                        
                                        byteWriter.write(block12Bytes, block12);

                                        out.print( String.valueOf(page_rolloverImage) );
                                        
                                        byteWriter.write(block18Bytes, block18);

                                      }
                                  }
                              }
                          }
                      }
                  } 
              }
            // The filler cell is written even when no tab was produced, so the tab table always
            // closes.
            byteWriter.write(block19Bytes, block19);

            // A null list is treated like an empty one; either way no buttons cell is opened.
            if ( menuChildren != null && menuChildren.size() > 0 )
              {
                
                byteWriter.write(block20Bytes, block20);

                out.print( String.valueOf(menuTopButtonsClass) );
                
                byteWriter.write(block21Bytes, block21);

              } 

            byteWriter.write(block0Bytes, block0);
            // End body

          } while (netuixBeginRender0.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);

        }
        // On SKIP_PAGE BeginRender and any parents are released and the response ends; the tags
        // inside it were already released one by one.
        if (netuixBeginRender0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          activeTag=null;
          releaseTags(pageContext, netuixBeginRender0);
          return;
        }
        // Retrieve parent tag
        activeTag=netuixBeginRender0.getParent();

        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixBeginRender0);
        netuixBeginRender0.release();
      
      byteWriter.write(block0Bytes, block0);

      // EndRender's body writes the closing markup that matches what BeginRender's body opened.
      EndRender netuixEndRender9=null;

        int netuixEndRenderStartTagResult=0;

        if (netuixEndRender9==null) {
          netuixEndRender9=new EndRender();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, netuixEndRender9);

        }
        netuixEndRender9.setPageContext(pageContext);
        netuixEndRender9.setParent(null);
        activeTag=netuixEndRender9;

        netuixEndRenderStartTagResult=netuixEndRender9.doStartTag();
        if (netuixEndRenderStartTagResult!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (netuixEndRenderStartTagResult==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            throw new JspTagException ("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }

          do {
            // Write body

            byteWriter.write(block0Bytes, block0);

            // Must mirror the check at the buttons cell opening, so block22 closes only a cell
            // that was opened.
            if ( menuChildren != null && menuChildren.size() > 0 )
              {
                
                byteWriter.write(block22Bytes, block22);

              } 
            byteWriter.write(block23Bytes, block23);

            byteWriter.write(block0Bytes, block0);

            // End body

          } while (netuixEndRender9.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);

        }
        if (netuixEndRender9.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          activeTag=null;
          releaseTags(pageContext, netuixEndRender9);
          return;
        }
        // Retrieve parent tag
        activeTag=netuixEndRender9.getParent();

        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,netuixEndRender9);
        netuixEndRender9.release();
      
      byteWriter.write(block0Bytes, block0);

    } catch (Throwable ex) {
      // A SkipPageException ends the page without further handling. Any other throwable pops body
      // writers, releases the tags and is passed to the page context's error handling.
      if (!(ex instanceof javax.servlet.jsp.SkipPageException)){

        // Pops any pushed body writers until out is back to the writer the page started with.
        while (out != null && out!=originalOut) {
          out=pageContext.popBody();
        }
        // Releases from activeTag up its parent chain, so the tag in progress and its ancestors
        // are cleaned up before the error is handled.
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(ex);

      }

    }

  }

  /**
   * Runs SetBundle with basename global, var current_global_bundle and page scope, parented to
   * BeginRender. Returns true only when doEndTag gives SKIP_PAGE, after releasing the chain;
   * otherwise it releases the tag and returns false. Throwables propagate to _jspService's catch.
   */
  private boolean renderSetBundle(ServletRequest request, ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, BeginRender netuixBeginRender0) throws Throwable {
    JspTag activeTag2 = activeTag;
    // The writer is fetched from the page context at call time, and the cast requires it to be a
    // ByteWriter.
    JspWriter jspWriter = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) jspWriter;
SetBundle beaconsoleSetBundle4=null;

              int beaconsoleSetBundle4StartTagResult=0;

              if (beaconsoleSetBundle4==null) {
                beaconsoleSetBundle4=new SetBundle();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, beaconsoleSetBundle4);

              }
              beaconsoleSetBundle4.setPageContext(pageContext);
              beaconsoleSetBundle4.setParent(netuixBeginRender0);
              beaconsoleSetBundle4.setBaseName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("global",java.lang.String.class,"basename"));
              beaconsoleSetBundle4.setVar((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("current_global_bundle",java.lang.String.class,"var"));
              beaconsoleSetBundle4.setScope((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("page",java.lang.String.class,"scope"));
              activeTag2=beaconsoleSetBundle4;

              beaconsoleSetBundle4StartTagResult=beaconsoleSetBundle4.doStartTag();
              // As in the main method, EVAL_BODY_BUFFERED is refused because SetBundle is not a
              // BodyTag.
              if (beaconsoleSetBundle4StartTagResult!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (beaconsoleSetBundle4StartTagResult==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException ("Since tag class com.bea.console.taglib.html.SetBundle does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }

              }
              if (beaconsoleSetBundle4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag2=null;
                releaseTags(pageContext, beaconsoleSetBundle4);
                return true;
              }
              // Retrieve parent tag
              activeTag2=beaconsoleSetBundle4.getParent();

              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,beaconsoleSetBundle4);
              beaconsoleSetBundle4.release();

        return false;
  }

  /**
   * Writes the JSTL message whose key is the current "title" page attribute, looked up in the
   * bundle SetBundle stored. Used for the active page without an image. Returns true only on
   * SKIP_PAGE, after releasing the chain.
   */
  private boolean renderTitleMessage(ServletRequest request, ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, BeginRender netuixBeginRender0) throws Throwable {
    JspTag activeTag2 = activeTag;
    JspWriter jspWriter = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) jspWriter;
MessageTag fmtMessage10=null;

                  int fmtMessage10StartTagResult=0;

                  if (fmtMessage10==null) {
                    fmtMessage10=new MessageTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, fmtMessage10);

                  }
                  fmtMessage10.setPageContext(pageContext);
                  fmtMessage10.setParent(netuixBeginRender0);
                  // ${title} resolves through the page context, so a page titled Summary makes
                  // Summary the message key. JSTL writes ???Summary??? if the bundle lacks that
                  // key.
                  fmtMessage10.setKey((java.lang.String) weblogic.servlet.jsp.ELHelper.evaluate("${title}",java.lang.String.class,pageContext,functionMapper));
                  fmtMessage10.setBundle((javax.servlet.jsp.jstl.fmt.LocalizationContext) weblogic.servlet.jsp.ELHelper.evaluate("${current_global_bundle}",javax.servlet.jsp.jstl.fmt.LocalizationContext.class,pageContext,functionMapper));
                  activeTag2=fmtMessage10;

                  // No body is evaluated, so only the end result matters.
                  fmtMessage10StartTagResult=fmtMessage10.doStartTag();
                  if (fmtMessage10.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag2=null;
                    releaseTags(pageContext, fmtMessage10);
                    return true;
                  }
                  // Retrieve parent tag
                  activeTag2=fmtMessage10.getParent();

                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,fmtMessage10);
                  fmtMessage10.release();

        return false;
  }

  /**
   * Same lookup as renderTitleMessage, used for the link text of an inactive page with no image
   * and no handle string.
   */
  private boolean renderTitleMessage2(ServletRequest request, ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, BeginRender netuixBeginRender0) throws Throwable {
    JspTag activeTag2 = activeTag;
    JspWriter jspWriter = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) jspWriter;
MessageTag fmtMessage11=null;

                      int fmtMessage11StartTagResult=0;

                      if (fmtMessage11==null) {
                        fmtMessage11=new MessageTag();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, fmtMessage11);

                      }
                      fmtMessage11.setPageContext(pageContext);
                      fmtMessage11.setParent(netuixBeginRender0);
                      // The key is taken again from ${title}, which holds the current page's title
                      // set in the page loop.
                      fmtMessage11.setKey((java.lang.String) weblogic.servlet.jsp.ELHelper.evaluate("${title}",java.lang.String.class,pageContext,functionMapper));
                      fmtMessage11.setBundle((javax.servlet.jsp.jstl.fmt.LocalizationContext) weblogic.servlet.jsp.ELHelper.evaluate("${current_global_bundle}",javax.servlet.jsp.jstl.fmt.LocalizationContext.class,pageContext,functionMapper));
                      activeTag2=fmtMessage11;

                      fmtMessage11StartTagResult=fmtMessage11.doStartTag();
                      if (fmtMessage11.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        activeTag2=null;
                        releaseTags(pageContext, fmtMessage11);
                        return true;
                      }
                      // Retrieve parent tag
                      activeTag2=fmtMessage11.getParent();

                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,fmtMessage11);
                      fmtMessage11.release();

        return false;
  }

  /**
   * Same lookup again, used for the link text of an inactive page with no image whose URL carries
   * a handle string.
   */
  private boolean renderTitleMessage3(ServletRequest request, ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, BeginRender netuixBeginRender0) throws Throwable {
    JspTag activeTag2 = activeTag;
    JspWriter jspWriter = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) jspWriter;
MessageTag fmtMessage12=null;

                      int fmtMessage12StartTagResult=0;

                      if (fmtMessage12==null) {
                        fmtMessage12=new MessageTag();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, fmtMessage12);

                      }
                      fmtMessage12.setPageContext(pageContext);
                      fmtMessage12.setParent(netuixBeginRender0);
                      fmtMessage12.setKey((java.lang.String) weblogic.servlet.jsp.ELHelper.evaluate("${title}",java.lang.String.class,pageContext,functionMapper));
                      fmtMessage12.setBundle((javax.servlet.jsp.jstl.fmt.LocalizationContext) weblogic.servlet.jsp.ELHelper.evaluate("${current_global_bundle}",javax.servlet.jsp.jstl.fmt.LocalizationContext.class,pageContext,functionMapper));
                      activeTag2=fmtMessage12;

                      fmtMessage12StartTagResult=fmtMessage12.doStartTag();
                      // On SKIP_PAGE the message tag and BeginRender are released here, and the
                      // true result makes _jspService return at once.
                      if (fmtMessage12.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        activeTag2=null;
                        releaseTags(pageContext, fmtMessage12);
                        return true;
                      }
                      // Retrieve parent tag
                      activeTag2=fmtMessage12.getParent();

                      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,fmtMessage12);
                      fmtMessage12.release();

        return false;
  }

}

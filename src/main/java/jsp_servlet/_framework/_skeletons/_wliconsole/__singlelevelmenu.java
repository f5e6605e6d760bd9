/*
 * Renders a single-level tab menu for a portal book as one HTML table row: a left cell holding a
 * `ul` with one `li` per shown page, and an optional right cell for menu buttons. `_jspService`
 * reads the book and menu presentation contexts from the request and picks primary or secondary
 * CSS class names. It then writes fixed UTF-8 byte blocks mixed with dynamic values inside a
 * `BeginRender`/`EndRender` tag pair. Nested `WriteAttribute` tags fill in the list's attributes,
 * and `PageURLTag` writes link targets. `activeTag` follows the innermost open tag, so
 * `releaseTags` can unwind the chain on an early return or an exception.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.MenuPresentationContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.PageURLTag;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;

/**
 * Servlet form of the single-level menu page. Implementing `StaleIndicator` lets the container
 * ask, through `_isStale`, whether the page's source resource has changed.
 */
public final class __singlelevelmenu extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Releases tag `t` and every ancestor reachable through `getParent`, innermost first. A null `t`
   * returns at once. Each tag gets `preDestroy`, but only classic `Tag` instances get `release`.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);

      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag)t;
        // The parent is read before `release` is called, so the upward walk does not depend on
        // what `release` leaves in the tag.
        t = ((javax.servlet.jsp.tagext.Tag)t).getParent();

        try {
          // Exceptions from `release` are swallowed so that one failing tag does not stop its
          // ancestors from being released.
          tmp.release();
        } catch (java.lang.Exception _ex) {
          ;
        }

      } else {
        // `SimpleTag` has no `release` method, so the walk only moves up to its parent.
        t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Hands the servlet context to the static check. The cast assumes the context implements
   * `StaleChecker`; otherwise a `ClassCastException` is thrown.
   */
  public boolean _isStale() {
    final boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());

    return stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {

    // Asks the checker whether the JSP resource is stale against the recorded values passed with
    // it, and reports true only in that case.
    if (sci.isResourceStale("/framework/skeletons/wliconsole/singlelevelmenu.jsp", 1354205237000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }


    return false;
  }
  /**
   * Becomes false if UTF-8 encoding fails during class initialisation, and is handed to the writer
   * in `_jspService`. It is declared before the byte blocks, so its `= true` initialiser runs
   * before any `getBytes` call; declared later, it would overwrite a false set by those calls.
   */
  private static boolean encodedBytesOk = true;
  /**
   * `intern()` makes this a non-constant field, so textual order matters: it must stay above the
   * first `getBytes` call or that call would see null.
   */
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String block0 = "\n";
  /**
   * Encodes a markup block once at class load. On failure it records the problem in
   * `encodedBytesOk` and returns null for that block.
   */
  private static byte[] getBytes(String block) {
    try {
      return block.getBytes(ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException u) {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each `blockN` string is paired with its pre-encoded bytes, and both are passed to
   * `ByteWriter.write`.
   */
  private static final byte[] block0Bytes = __singlelevelmenu.getBytes(block0);
  private static final String block1 = "\n\n\n";
  private static final byte[] block1Bytes = __singlelevelmenu.getBytes(block1);
  private static final String block2 = "\n\n";
  private static final byte[] block2Bytes = __singlelevelmenu.getBytes(block2);
  private static final String block3 = "\n    ";
  private static final byte[] block3Bytes = __singlelevelmenu.getBytes(block3);
  /**
   * Opens the wrapper `div`, the table, the row and the left cell, stopping inside the cell's
   * `class` attribute; the container class is printed next.
   */
  private static final String block4 = "\n    <div class=\"bea-portal-ie-table-buffer-div\">\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n            <tr>\n                <td class=\"";
  private static final byte[] block4Bytes = __singlelevelmenu.getBytes(block4);
  /**
   * Closes the left cell's start tag and opens the `ul` start tag, leaving it open so the
   * `WriteAttribute` tags can add `id`, `class` and `style`.
   */
  private static final String block5 = "\" align=\"left\" nowrap=\"nowrap\">\n    <ul\n        ";
  private static final byte[] block5Bytes = __singlelevelmenu.getBytes(block5);
  /**
   * Whitespace written between the attribute tags inside the `ul` start tag.
   */
  private static final String block6 = "\n        ";
  private static final byte[] block6Bytes = __singlelevelmenu.getBytes(block6);
  /**
   * Closes the `ul` start tag after its attributes.
   */
  private static final String block7 = "\n    >";
  private static final byte[] block7Bytes = __singlelevelmenu.getBytes(block7);
  /**
   * Starts every list item; the item's class name is printed right after it.
   */
  private static final String block8 = "<li class=\"";
  private static final byte[] block8Bytes = __singlelevelmenu.getBytes(block8);
  /**
   * Used for an active page without images: the title goes into a `span`.
   */
  private static final String block9 = "\"><span>";
  private static final byte[] block9Bytes = __singlelevelmenu.getBytes(block9);
  private static final String block10 = "</span></li>";
  private static final byte[] block10Bytes = __singlelevelmenu.getBytes(block10);
  /**
   * Used for an active page with an image: the image goes into a `span` with no link, because the
   * current page is not clickable.
   */
  private static final String block11 = "\"><span><img src=\"";
  private static final byte[] block11Bytes = __singlelevelmenu.getBytes(block11);
  private static final String block12 = "\"></span></li>";
  private static final byte[] block12Bytes = __singlelevelmenu.getBytes(block12);
  /**
   * Adds a `longDesc` attribute that carries the rollover image URL, for both active and inactive
   * image items.
   */
  private static final String block13 = "\" longDesc=\"";
  private static final byte[] block13Bytes = __singlelevelmenu.getBytes(block13);
  /**
   * Opens an anchor for an inactive page; `PageURLTag` writes the `href` value that follows.
   */
  private static final String block14 = "\"><a href=\"";
  private static final byte[] block14Bytes = __singlelevelmenu.getBytes(block14);
  private static final String block15 = "\">";
  private static final byte[] block15Bytes = __singlelevelmenu.getBytes(block15);
  private static final String block16 = "</a></li>";
  private static final byte[] block16Bytes = __singlelevelmenu.getBytes(block16);
  /**
   * Closes the `href` and starts the image for an inactive image item.
   */
  private static final String block17 = "\"><img src=\"";
  private static final byte[] block17Bytes = __singlelevelmenu.getBytes(block17);
  private static final String block18 = "\"></a></li>";
  private static final byte[] block18Bytes = __singlelevelmenu.getBytes(block18);
  /**
   * Closes the list and the left cell.
   */
  private static final String block19 = "</ul>\n                </td>\n";
  private static final byte[] block19Bytes = __singlelevelmenu.getBytes(block19);
  /**
   * Opens the right-hand buttons cell; its class is printed between this block and the next.
   */
  private static final String block20 = "\n                <td class=\"";
  private static final byte[] block20Bytes = __singlelevelmenu.getBytes(block20);
  private static final String block21 = "\" align=\"right\" nowrap=\"nowrap\">\n";
  private static final byte[] block21Bytes = __singlelevelmenu.getBytes(block21);
  /**
   * Closes the right-hand cell. It is written only from the `EndRender` body, under the same
   * condition that opened it.
   */
  private static final String block22 = "\n                </td>\n";
  private static final byte[] block22Bytes = __singlelevelmenu.getBytes(block22);
  /**
   * Closes the row, the table and the wrapper `div`.
   */
  private static final String block23 = "\n            </tr>\n        </table>\n    </div>\n    ";
  private static final byte[] block23Bytes = __singlelevelmenu.getBytes(block23);
    
  static final String BOOK_CLASS = "bea-portal-book";
    
  // Secondary tab bar menu class constants
  static final String MENU_CLASS = "bea-portal-book-menu-single";
  /**
   * Secondary-tab defaults, used unless the book is a desktop book.
   */
  static final String MENU_CONTAINER_CLASS = "bea-portal-book-menu-single-container";
  static final String MENU_ITEM_CLASS = "bea-portal-book-menu-single-item";
  static final String MENU_ITEM_ACTIVE_CLASS = "bea-portal-book-menu-single-item-active";
  static final String MENU_BUTTONS_CLASS = "bea-portal-book-menu-single-item-buttons";
    
  // Primary tab bar menu class constants
  static final String DESKTOP_BOOK_CLASS = "bea-portal-book-primary";
  /**
   * Primary-tab names that replace the secondary ones for a desktop book.
   */
  static final String DESKTOP_MENU_CLASS = "bea-portal-book-primary-menu-single";
  static final String DESKTOP_MENU_CONTAINER_CLASS = "bea-portal-book-primary-menu-single-container";
  static final String DESKTOP_MENU_ITEM_CLASS = "bea-portal-book-primary-menu-single-item";
  static final String DESKTOP_MENU_ITEM_ACTIVE_CLASS = "bea-portal-book-primary-menu-single-item-active";
  static final String DESKTOP_MENU_BUTTONS_CLASS = "bea-portal-book-primary-menu-single-item-buttons";

    
  private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap_0 = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
    
  /**
   * Handles one request by writing the menu markup. A `SKIP_PAGE` from any tag's `doEndTag`
   * releases the tag chain and returns with the rest of the markup unwritten.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;

    Object page = this;
    JspWriter _originalOut;
    JspWriter out;
    // Per the `JspFactory` signature, this uses no error page, no session, an 8192-byte buffer and
    // autoflush.
    javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);

    // Declares UTF-8, matching the encoding of the pre-encoded blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The cast assumes the page writer is a `ByteWriter`, which accepts the pre-encoded bytes
    // together with their string form.
    final weblogic.servlet.jsp.ByteWriter _writer = (weblogic.servlet.jsp.ByteWriter)out;

    _writer.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);

    // Kept so the catch block can pop any body writers pushed by tags back to this one.
    _originalOut = out;

    try {
      _writer.write(block0Bytes, block0);
      _writer.write(block0Bytes, block0);
      _writer.write(block0Bytes, block0);
      _writer.write(block1Bytes, block1);



      // Both contexts are taken from the request and used without null checks, so a missing
      // context fails with an exception handled in the catch block.
      BookPresentationContext book =
        BookPresentationContext.getBookPresentationContext(request);
      MenuPresentationContext menu =
        MenuPresentationContext.getMenuPresentationContext(request);

      // For example, for a desktop book the container class becomes
      // `bea-portal-book-primary-menu-single-container`; otherwise it stays
      // `bea-portal-book-menu-single-container`.
      String menuContainerClass = MENU_CONTAINER_CLASS;
      String menuClass = MENU_CLASS;
      String menuItemClass = MENU_ITEM_CLASS;
      String menuItemActiveClass = MENU_ITEM_ACTIVE_CLASS;
      String menuButtonsClass = MENU_BUTTONS_CLASS;

      if (book.isDesktopBook()) {
        menuClass = DESKTOP_MENU_CLASS;
        menuContainerClass = DESKTOP_MENU_CONTAINER_CLASS;
        menuItemClass = DESKTOP_MENU_ITEM_CLASS;
        menuItemActiveClass = DESKTOP_MENU_ITEM_ACTIVE_CLASS;
        menuButtonsClass = DESKTOP_MENU_BUTTONS_CLASS;
      }
      // Read once and tested twice, at the right cell's opening and at its closing, so the `td`
      // tags stay balanced.
      java.util.List children = menu.getChildren();
        
      _writer.write(block2Bytes, block2);

                // `BeginRender` is a top-level tag (parent null). `activeTag` is set before
                // `doStartTag`, so an exception thrown there still releases this tag.
                BeginRender begin_1_var = null;
                int __eval_1;
                if(begin_1_var == null) {
                  begin_1_var = new BeginRender();
                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, begin_1_var);
                }

                begin_1_var.setPageContext(pageContext);
                begin_1_var.setParent(null);
                activeTag = begin_1_var;
                __eval_1 = begin_1_var.doStartTag();

                // `SKIP_BODY` skips all menu markup. `EVAL_BODY_BUFFERED` is rejected because the
                // tag is not a `BodyTag`.
                if(__eval_1 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                  if(__eval_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }

                  // The body repeats for as long as `doAfterBody` returns `EVAL_BODY_AGAIN`.
                  do {
        _writer.write(block3Bytes, block3);
        _writer.write(block4Bytes, block4);
        // `String.valueOf` prints the text `null` if the value is null.
        out.print( String.valueOf(menuContainerClass));
        _writer.write(block5Bytes, block5);
                                // Writes the `ul` `id` attribute from the menu's presentation id,
                                // as a child of `BeginRender`.
                                WriteAttribute write_attribute_2_var = null;
                                int __eval_2;
                                if(write_attribute_2_var == null) {
                                  write_attribute_2_var = new WriteAttribute();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, write_attribute_2_var);
                                }

                                write_attribute_2_var.setPageContext(pageContext);
                                write_attribute_2_var.setParent(begin_1_var);
                                 write_attribute_2_var.setName( (java.lang.String)JspRuntimeUtils.convertType("id", java.lang.String.class, "name") );
                                 write_attribute_2_var.setValue( menu.getPresentationId() );
                                activeTag = write_attribute_2_var;
                                __eval_2 = write_attribute_2_var.doStartTag();

                                if(__eval_2 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                  if(__eval_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                                  }
                                }

                                // On `SKIP_PAGE`, this tag and its `BeginRender` parent are
                                // released and the request ends without closing the markup.
                                if(write_attribute_2_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  activeTag = null;
                                  releaseTags(pageContext, write_attribute_2_var);
                                  return;
                                }
                                // `activeTag` moves back to `BeginRender` before this tag is
                                // released, so a later exception unwinds only tags that are still
                                // open.
                                activeTag = write_attribute_2_var.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, write_attribute_2_var);
                                write_attribute_2_var.release();
        _writer.write(block6Bytes, block6);
                                // Writes the `ul` `class` attribute from the menu's presentation
                                // class, passing the chosen `menuClass` as its default value.
                                WriteAttribute write_attribute_3_var = null;
                                int __eval_3;
                                if(write_attribute_3_var == null) {
                                  write_attribute_3_var = new WriteAttribute();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, write_attribute_3_var);
                                }

                                write_attribute_3_var.setPageContext(pageContext);
                                write_attribute_3_var.setParent(begin_1_var);
                                 write_attribute_3_var.setName( (java.lang.String)JspRuntimeUtils.convertType("class", java.lang.String.class, "name") );
                                 write_attribute_3_var.setValue( menu.getPresentationClass() );
                                 write_attribute_3_var.setDefaultValue( menuClass );
                                activeTag = write_attribute_3_var;
                                __eval_3 = write_attribute_3_var.doStartTag();

                                if(__eval_3 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                  if(__eval_3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                                  }
                                }

                                if(write_attribute_3_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  activeTag = null;
                                  releaseTags(pageContext, write_attribute_3_var);
                                  return;
                                }
                                activeTag = write_attribute_3_var.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, write_attribute_3_var);
                                write_attribute_3_var.release();
        _writer.write(block6Bytes, block6);
                                // Writes the `ul` `style` attribute from the menu's presentation
                                // style.
                                WriteAttribute write_attribute_4_var = null;
                                int __eval_4;
                                if(write_attribute_4_var == null) {
                                  write_attribute_4_var = new WriteAttribute();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, write_attribute_4_var);
                                }

                                write_attribute_4_var.setPageContext(pageContext);
                                write_attribute_4_var.setParent(begin_1_var);
                                 write_attribute_4_var.setName( (java.lang.String)JspRuntimeUtils.convertType("style", java.lang.String.class, "name") );
                                 write_attribute_4_var.setValue( menu.getPresentationStyle() );
                                activeTag = write_attribute_4_var;
                                __eval_4 = write_attribute_4_var.doStartTag();

                                if(__eval_4 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                  if(__eval_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                                  }
                                }

                                if(write_attribute_4_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  activeTag = null;
                                  releaseTags(pageContext, write_attribute_4_var);
                                  return;
                                }
                                activeTag = write_attribute_4_var.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, write_attribute_4_var);
                                write_attribute_4_var.release();
        _writer.write(block7Bytes, block7);
        // Pages are listed only in `VIEW` mode; in any other mode the list is empty.
        // `getWindowMode` must not be null here.
        if (book.getWindowMode().equals(WindowCapabilities.VIEW)) {
          java.util.Iterator pages = book.getPagePresentationContexts().iterator();
          while (pages.hasNext()) {
            PagePresentationContext pageCtx = (PagePresentationContext)pages.next();
            // All three image URLs are read up front; null means no image, and the null tests
            // below select the markup.
            String activeImage = pageCtx.getActiveImage();
            String inactiveImage = pageCtx.getInactiveImage();
            String rolloverImage = pageCtx.getRolloverImage();
            // A page gets an item only when it is both not hidden and visible.
            if ((! pageCtx.isHidden()) && pageCtx.isVisible()) {
              // The active page has no link. No active image gives a titled `span`; an active
              // image alone gives an `img`; with a rollover image, that URL is added as
              // `longDesc`.
              if (pageCtx.isActive()) {
                if (activeImage == null) {
        _writer.write(block8Bytes, block8);
        out.print( String.valueOf(menuItemActiveClass));
        _writer.write(block9Bytes, block9);
        out.print( String.valueOf(pageCtx.getTitle()));
        _writer.write(block10Bytes, block10);
                } else if (rolloverImage == null) {
        _writer.write(block8Bytes, block8);
        out.print( String.valueOf(menuItemActiveClass));
        _writer.write(block11Bytes, block11);
        out.print( String.valueOf(activeImage));
        _writer.write(block12Bytes, block12);
                } else {
        _writer.write(block8Bytes, block8);
        out.print( String.valueOf(menuItemActiveClass));
        _writer.write(block11Bytes, block11);
        out.print( String.valueOf(activeImage));
        _writer.write(block13Bytes, block13);
        out.print( String.valueOf(rolloverImage));
        _writer.write(block12Bytes, block12);
                }
              } else if (inactiveImage == null) {
        _writer.write(block8Bytes, block8);
        out.print( String.valueOf(menuItemClass));
        _writer.write(block14Bytes, block14);
                                // Only `doEndTag` is checked for this tag; its `doStartTag` result
                                // is stored but never acted on.
                                PageURLTag page_u_r_l_5_var = null;
                                int __eval_5;
                                if(page_u_r_l_5_var == null) {
                                  page_u_r_l_5_var = new PageURLTag();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, page_u_r_l_5_var);
                                }

                                page_u_r_l_5_var.setPageContext(pageContext);
                                page_u_r_l_5_var.setParent(begin_1_var);
                                 // The link targets the page by its definition label.
                                 page_u_r_l_5_var.setPageLabel( pageCtx.getDefinitionLabel() );
                                activeTag = page_u_r_l_5_var;
                                __eval_5 = page_u_r_l_5_var.doStartTag();
                  
                                if(page_u_r_l_5_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  activeTag = null;
                                  releaseTags(pageContext, page_u_r_l_5_var);
                                  return;
                                }
                                activeTag = page_u_r_l_5_var.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, page_u_r_l_5_var);
                                page_u_r_l_5_var.release();
        _writer.write(block15Bytes, block15);
        out.print( String.valueOf(pageCtx.getTitle()));
        _writer.write(block16Bytes, block16);
              } else if (rolloverImage == null) {
        _writer.write(block8Bytes, block8);
        out.print( String.valueOf(menuItemClass));
        _writer.write(block14Bytes, block14);
                                PageURLTag page_u_r_l_6_var = null;
                                int __eval_6;
                                if(page_u_r_l_6_var == null) {
                                  page_u_r_l_6_var = new PageURLTag();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, page_u_r_l_6_var);
                                }

                                page_u_r_l_6_var.setPageContext(pageContext);
                                page_u_r_l_6_var.setParent(begin_1_var);
                                 page_u_r_l_6_var.setPageLabel( pageCtx.getDefinitionLabel() );
                                activeTag = page_u_r_l_6_var;
                                __eval_6 = page_u_r_l_6_var.doStartTag();
                  
                                if(page_u_r_l_6_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  activeTag = null;
                                  releaseTags(pageContext, page_u_r_l_6_var);
                                  return;
                                }
                                activeTag = page_u_r_l_6_var.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, page_u_r_l_6_var);
                                page_u_r_l_6_var.release();
        _writer.write(block17Bytes, block17);
        out.print( String.valueOf(inactiveImage));
        _writer.write(block18Bytes, block18);
              } else {
        _writer.write(block8Bytes, block8);
        out.print( String.valueOf(menuItemClass));
        _writer.write(block14Bytes, block14);
                                PageURLTag page_u_r_l_7_var = null;
                                int __eval_7;
                                if(page_u_r_l_7_var == null) {
                                  page_u_r_l_7_var = new PageURLTag();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, page_u_r_l_7_var);
                                }

                                page_u_r_l_7_var.setPageContext(pageContext);
                                page_u_r_l_7_var.setParent(begin_1_var);
                                 page_u_r_l_7_var.setPageLabel( pageCtx.getDefinitionLabel() );
                                activeTag = page_u_r_l_7_var;
                                __eval_7 = page_u_r_l_7_var.doStartTag();
                  
                                if(page_u_r_l_7_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  activeTag = null;
                                  releaseTags(pageContext, page_u_r_l_7_var);
                                  return;
                                }
                                activeTag = page_u_r_l_7_var.getParent();
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, page_u_r_l_7_var);
                                page_u_r_l_7_var.release();
        _writer.write(block17Bytes, block17);
        out.print( String.valueOf(inactiveImage));
        _writer.write(block13Bytes, block13);
        out.print( String.valueOf(rolloverImage));
        _writer.write(block18Bytes, block18);
              }
            }
          }
        }

        _writer.write(block19Bytes, block19);
        // The right cell is opened only when the menu has children; with null or empty children
        // the row holds just the left cell.
        if(children != null && children.size() > 0) {
        _writer.write(block20Bytes, block20);
        out.print( String.valueOf(menuButtonsClass));
        _writer.write(block21Bytes, block21);
        }
        _writer.write(block0Bytes, block0);
                  } while(begin_1_var.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }

                // Ends `BeginRender`. If it returns `SKIP_PAGE`, the table stays unclosed because
                // `EndRender` never runs.
                if(begin_1_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  activeTag = null;
                  releaseTags(pageContext, begin_1_var);
                  return;
                }
                activeTag = begin_1_var.getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, begin_1_var);
                begin_1_var.release();
        _writer.write(block0Bytes, block0);

                  // A second top-level tag whose body closes what `BeginRender`'s body opened.
                  EndRender end_2_var = null;
                  int __eval_8;
                  if(end_2_var == null) {
                    end_2_var = new EndRender();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, end_2_var);
                  }

                  end_2_var.setPageContext(pageContext);
                  end_2_var.setParent(null);
                  activeTag = end_2_var;
                  __eval_8 = end_2_var.doStartTag();

                  if(__eval_8 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                    if(__eval_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                      throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                    }

                    do {
        _writer.write(block0Bytes, block0);
        // Same test as when the cell was opened, so the right `td` is closed exactly when it was
        // opened.
        if(children != null && children.size() > 0) {
        _writer.write(block22Bytes, block22);
        }
        _writer.write(block23Bytes, block23);
        _writer.write(block0Bytes, block0);
                    } while(end_2_var.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }

                  if(end_2_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, end_2_var);
                    return;
                  }
                  activeTag = end_2_var.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, end_2_var);
                  end_2_var.release();
        _writer.write(block0Bytes, block0);
    } catch (Throwable _post_t) {
      if(!(_post_t instanceof javax.servlet.jsp.SkipPageException)) { 

        // Pops nested body writers until `out` is the page's own writer again.
        while(out != null && out != _originalOut) {
          out = pageContext.popBody();
        }
        // Releases the innermost open tag and its ancestors; `activeTag` is null when no tag was
        // open.
        releaseTags(pageContext, activeTag);

        pageContext.handlePageException(_post_t);
      }
    } 
  }
}

/*
 * Writes the HTML for a single-level menu bar for the current request. It reads the book and menu
 * presentation contexts and builds style names from them. Inside a BeginRender/EndRender tag pair
 * it emits a table. When the book's window mode is VIEW, the table lists each visible, non-hidden
 * page as a localized title or an image, shown plain for the active page and as a link for the
 * others. A right-aligned button cell is added when the menu has children. Every tag is created,
 * injected, given the page context and parent, started, ended, pre-destroyed and released in that
 * order, and a SKIP_PAGE result from any doEndTag ends the request at once. renderSetBundle must
 * run before the title renderers, because they read the bundle it stores in page scope.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.MenuPresentationContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ELHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Servlet whose _jspService writes the menu markup. Fixed markup is held both as strings and as
 * UTF-8 byte arrays built once at class load, and the writer receives both forms.
 */
public final class __singlelevelmenu_children extends JspBase
  implements StaleIndicator
{
  /**
   * Walks from the given tag up through its ancestors, calling preDestroy on each one and
   * release() on classic Tags. SimpleTags are only stepped past through their parent. A null start
   * tag does nothing. It is used when a tag returns SKIP_PAGE and on the error path with the tag
   * that was active when the error occurred.
   */
  private static void _releaseTags(PageContext pageContext, JspTag tag) {
    while (tag != null) {
      // preDestroy() all the dependency-injection dependencies
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        Tag t = (Tag) tag;
        // The parent is read before release() so that the walk can go on whatever release()
        // resets. A failing release is swallowed so the remaining ancestors are still cleaned up.
        tag = t.getParent();
        try {
          t.release();
        } catch(Exception e){
          // ignore on release()
        }
      } else {
        tag = ((SimpleTag)tag).getParent();
      } 
    }
  }
////////////////////////////////////////////////////////////////////////
////  JspBase////
////////////////////////////////////////////////////////////////////////
  public boolean _isStale() {
    // The servlet context is cast to StaleChecker; a context that does not implement it would
    // throw ClassCastException here.
    boolean stale =
        _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return stale;
  }
  public static boolean _staticIsStale(StaleChecker checker) {
    // Reports stale only when the checker says this JSP resource is stale against the fixed stamp
    // values passed with it; otherwise false.
    if (checker.isResourceStale("/framework/skeletons/wliconsole/singlelevelmenu_children.jsp", 1354205237000L, "10.3.6.0", "PST8PDT"))  return true;
    return false;
  }
////////////////////////////////////////////////////////////////////////
/////// native to UTF-8 converters
  private static boolean encodedBytesOk = true;
  /**
   * The same encoding name is used to pre-encode every block and to initialize the writer at
   * request time, so the bytes and the declared charset agree.
   */
  private static final String originalEncoding = "UTF-8".intern(); 
////////////////////////////////////////////////////////////////////////
  private static final String htmlBlock0 = "\n"; 

  /**
   * Encodes a block as UTF-8. If the encoding is unsupported, it clears encodedBytesOk and returns
   * null. Because encodedBytesOk is declared above every block field, its initializer runs first,
   * so a later failure is not overwritten back to true.
   */
  private static byte[] encodeBlock(String block) { 
    try { 
      return block.getBytes(originalEncoding); 
    }  catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each block is passed to the writer together with its bytes. The writer is told through
   * encodedBytesOk whether those bytes can be used.
   */
  private static final byte[] htmlBlock0Bytes = encodeBlock(htmlBlock0); 

  private static final String htmlBlock1 = 
  "\n\n"; 

  private static final byte[] htmlBlock1Bytes = encodeBlock(htmlBlock1); 

  private static final String htmlBlock2 = 
  "\n    "; 

  private static final byte[] htmlBlock2Bytes = encodeBlock(htmlBlock2); 

  private static final String htmlBlock3 = 
  "\n\n    "; 

  private static final byte[] htmlBlock3Bytes = encodeBlock(htmlBlock3); 

  /**
   * Opens the wrapper div, the outer table and the left cell. The cell's class attribute is left
   * open; menu_buttons_style is printed into it and htmlBlock5 closes it.
   */
  private static final String htmlBlock4 = 
  "\n    <div class=\"bea-portal-ie-table-buffer-div\">\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n            <tr>\n                <td class=\""; 

  private static final byte[] htmlBlock4Bytes = encodeBlock(htmlBlock4); 

  /**
   * Closes the left cell's attributes and opens an HTML comment containing a ul start tag. The
   * three WriteAttribute tags write their attributes inside that comment.
   */
  private static final String htmlBlock5 = 
  "\" align=\"left\" nowrap=\"nowrap\">\n   <!--  <ul\n        "; 

  private static final byte[] htmlBlock5Bytes = encodeBlock(htmlBlock5); 

  private static final String htmlBlock6 = 
  "\n        "; 

  private static final byte[] htmlBlock6Bytes = encodeBlock(htmlBlock6); 

  /**
   * Ends the comment and opens the sub-tab table with a leading spacer cell. The page cells follow
   * this block.
   */
  private static final String htmlBlock7 = 
  "\n    > -->\n\t\t<table class=\"subtabscontainer\" width=\"100%\"><tr><td>&nbsp;&nbsp;</td>\n\t\t"; 

  private static final byte[] htmlBlock7Bytes = encodeBlock(htmlBlock7); 

  /**
   * Opens the bold cell used for the active page's localized title; htmlBlock9 closes it and adds
   * a divider image.
   */
  private static final String htmlBlock8 = 
  "<td class=\"bold\" nowrap>"; 

  private static final byte[] htmlBlock8Bytes = encodeBlock(htmlBlock8); 

  private static final String htmlBlock9 = 
  "</td><td>&nbsp;<img src=\"images/subtab_divider.gif\">&nbsp;</td>"; 

  private static final byte[] htmlBlock9Bytes = encodeBlock(htmlBlock9); 

  /**
   * Starts an image cell for the active page. The image URL is printed next, then either
   * htmlBlock11 directly or htmlBlock12 with a rollover URL.
   */
  private static final String htmlBlock10 = 
  "<td class=\"\" nowrap><img src=\""; 

  private static final byte[] htmlBlock10Bytes = encodeBlock(htmlBlock10); 

  private static final String htmlBlock11 = 
  "\"></td><td>&nbsp;</td>"; 

  private static final byte[] htmlBlock11Bytes = encodeBlock(htmlBlock11); 

  /**
   * Inserts a longDesc attribute whose value is the rollover image URL, for both active and
   * inactive page images.
   */
  private static final String htmlBlock12 = 
  "\" longDesc=\""; 

  private static final byte[] htmlBlock12Bytes = encodeBlock(htmlBlock12); 

  /**
   * Opens a link cell for an inactive page. PageURLTag writes the href value, and htmlBlock14 or
   * htmlBlock16 closes the attribute.
   */
  private static final String htmlBlock13 = 
  "<td nowrap><a href=\""; 

  private static final byte[] htmlBlock13Bytes = encodeBlock(htmlBlock13); 

  private static final String htmlBlock14 = 
  "\">"; 

  private static final byte[] htmlBlock14Bytes = encodeBlock(htmlBlock14); 

  private static final String htmlBlock15 = 
  "</a></td><td>&nbsp;<img src=\"images/subtab_divider.gif\">&nbsp;</td>"; 

  private static final byte[] htmlBlock15Bytes = encodeBlock(htmlBlock15); 

  private static final String htmlBlock16 = 
  "\"><img src=\""; 

  private static final byte[] htmlBlock16Bytes = encodeBlock(htmlBlock16); 

  private static final String htmlBlock17 = 
  "\"></a></td><td>&nbsp;</td>"; 

  private static final byte[] htmlBlock17Bytes = encodeBlock(htmlBlock17); 

  /**
   * Closes the sub-tab table and the left cell of the outer table.
   */
  private static final String htmlBlock18 = 
  "<td width=\"100%\">&nbsp;</td></tr></table>\n                </td>\n"; 

  private static final byte[] htmlBlock18Bytes = encodeBlock(htmlBlock18); 

  /**
   * Opens the right-aligned button cell. It is written only when the menu has children, and its
   * class is filled with button_style.
   */
  private static final String htmlBlock19 = 
  "\n                <td class=\""; 

  private static final byte[] htmlBlock19Bytes = encodeBlock(htmlBlock19); 

  private static final String htmlBlock20 = 
  "\" align=\"right\" nowrap=\"nowrap\">\n"; 

  private static final byte[] htmlBlock20Bytes = encodeBlock(htmlBlock20); 

  /**
   * Closes the button cell. It is written inside the EndRender body under the same children test
   * that opened the cell.
   */
  private static final String htmlBlock21 = 
  "\n                </td>\n"; 

  private static final byte[] htmlBlock21Bytes = encodeBlock(htmlBlock21); 

  /**
   * Closes the outer row, the table and the wrapper div.
   */
  private static final String htmlBlock22 = 
  "\n            </tr>\n        </table>\n    </div>\n    "; 

  private static final byte[] htmlBlock22Bytes = encodeBlock(htmlBlock22); 

  /**
   * Shared function mapper passed to each EL evaluation in the title renderers.
   */
  private static JspFunctionMapper functionMapper =
    JspFunctionMapper.getInstance();

  /**
   * Renders one request. It sets up the page context and byte writer, computes style names, then
   * runs BeginRender, whose body writes the menu, and EndRender, whose body writes the closing
   * markup. Any tag returning SKIP_PAGE makes this method return early after releasing that tag's
   * chain.
   */
  public void _jspService(HttpServletRequest request,
    HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag0 = null;
    Object page = this;
    JspWriter _originalOut;
    JspWriter out = null;
    // Requests a page context with a session, an 8192-byte buffer and autoflush enabled.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,
      request, response,
      /*### ignore errorPage lookup*/null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // Casts to ByteWriter so the pre-encoded byte arrays can be written directly. The encoding
    // flag tells the writer whether to trust those bytes.
    ByteWriter _bw = (ByteWriter) out;
    _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // The starting writer is kept so the error path can pop any nested body writers back to it.
    _originalOut = out;
    request.getSession(true);
    try {
      _bw.write(htmlBlock0Bytes, htmlBlock0);
      _bw.write(htmlBlock0Bytes, htmlBlock0);
      _bw.write(htmlBlock0Bytes, htmlBlock0);
      _bw.write(htmlBlock0Bytes, htmlBlock0);
      _bw.write(htmlBlock1Bytes, htmlBlock1);

BookPresentationContext book = BookPresentationContext.getBookPresentationContext(request);
MenuPresentationContext menu = MenuPresentationContext.getMenuPresentationContext(request);
String book_style = "bea-portal-book";
if(book.isDesktopBook()){
	book_style = book_style + "-primary";
}
  // Style names are built by appending suffixes. For a desktop book, book_style is
  // "bea-portal-book-primary", giving menu_buttons_style
  // "bea-portal-book-primary-menu-single-container" and button_style
  // "bea-portal-book-primary-menu-single-item-buttons".
  String menu_style = book_style+"-menu-single";
  String menu_buttons_style = menu_style+"-container";
  String item_style = menu_style+"-item";
  String active_item_style = item_style + "-active";
  String button_style = item_style+"-buttons";
  // The children list is read once and tested in both the BeginRender and EndRender bodies, so the
  // button cell's opening and closing always follow the same answer.
  List children = menu.getChildren();

      _bw.write(htmlBlock1Bytes, htmlBlock1);
      {
  BeginRender __beginRender = null;
  int __beginRenderResult = 0;
  // BeginRender wraps all the menu markup. Its body is written again each time doAfterBody returns
  // EVAL_BODY_AGAIN.
  __beginRender = new com.bea.netuix.servlets.jsp.taglib.BeginRender();
  DependencyInjectionHelper.inject(pageContext, __beginRender);
  __beginRender.setPageContext(pageContext);
  __beginRender.setParent(null);
  _activeTag0 = __beginRender;
  __beginRenderResult = __beginRender.doStartTag();
  // SKIP_BODY skips the whole menu body, but doEndTag still runs below.
  if (__beginRenderResult == BodyTag.SKIP_BODY) {
   } else {
   // EVAL_BODY_BUFFERED is rejected because no body-content writer is set up for this tag.
   if (__beginRenderResult == BodyTag.EVAL_BODY_BUFFERED) {
    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
   }
   do {
      _bw.write(htmlBlock2Bytes, htmlBlock2);
      // Stores the message bundle in page scope before any title is rendered. A true return means
      // SKIP_PAGE, so the request ends here.
      if (renderSetBundle(request, response, pageContext, _activeTag0, __beginRender)) return;
      _bw.write(htmlBlock3Bytes, htmlBlock3);
      _bw.write(htmlBlock4Bytes, htmlBlock4);
      out.print(String.valueOf( menu_buttons_style )
);
      _bw.write(htmlBlock5Bytes, htmlBlock5);
      {
  // Writes an id attribute from the menu's presentation id into the commented ul tag.
  WriteAttribute __writeAttribute4 = null;
  int __writeAttribute4Result = 0;
  __writeAttribute4 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
  DependencyInjectionHelper.inject(pageContext, __writeAttribute4);
  __writeAttribute4.setPageContext(pageContext);
  __writeAttribute4.setParent(__beginRender);
  __writeAttribute4.setName((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id", java.lang.String.class, "name"));
  __writeAttribute4.setValue(menu.getPresentationId());
  _activeTag0 = __writeAttribute4;
  __writeAttribute4Result = __writeAttribute4.doStartTag();
  if (__writeAttribute4Result == BodyTag.SKIP_BODY) {
   } else {
   if (__writeAttribute4Result == BodyTag.EVAL_BODY_BUFFERED) {
    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
   }
  }
  // On SKIP_PAGE, this tag and its ancestors are released and the request returns without writing
  // more.
  if (__writeAttribute4.doEndTag() == Tag.SKIP_PAGE) {
   _activeTag0 = null;
   _releaseTags(pageContext, __writeAttribute4);
   return;
  }
// Setting the active tag back to the parent means an error after this point releases from
// BeginRender, not from a tag that is already released.
_activeTag0 = __writeAttribute4.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __writeAttribute4);
__writeAttribute4.release(); }
      _bw.write(htmlBlock6Bytes, htmlBlock6);
      {
  WriteAttribute __writeAttribute5 = null;
  int __writeAttribute5Result = 0;
  __writeAttribute5 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
  DependencyInjectionHelper.inject(pageContext, __writeAttribute5);
  __writeAttribute5.setPageContext(pageContext);
  __writeAttribute5.setParent(__beginRender);
  __writeAttribute5.setName((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
  __writeAttribute5.setValue(menu.getPresentationClass());
  // Unlike the id and style attributes, the class attribute is also given menu_style as its
  // default value.
  __writeAttribute5.setDefaultValue( menu_style );
  _activeTag0 = __writeAttribute5;
  __writeAttribute5Result = __writeAttribute5.doStartTag();
  if (__writeAttribute5Result == BodyTag.SKIP_BODY) {
   } else {
   if (__writeAttribute5Result == BodyTag.EVAL_BODY_BUFFERED) {
    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
   }
  }
  if (__writeAttribute5.doEndTag() == Tag.SKIP_PAGE) {
   _activeTag0 = null;
   _releaseTags(pageContext, __writeAttribute5);
   return;
  }
_activeTag0 = __writeAttribute5.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __writeAttribute5);
__writeAttribute5.release(); }
      _bw.write(htmlBlock6Bytes, htmlBlock6);
      {
  WriteAttribute __writeAttribute6 = null;
  int __writeAttribute6Result = 0;
  __writeAttribute6 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
  DependencyInjectionHelper.inject(pageContext, __writeAttribute6);
  __writeAttribute6.setPageContext(pageContext);
  __writeAttribute6.setParent(__beginRender);
  __writeAttribute6.setName((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
  __writeAttribute6.setValue(menu.getPresentationStyle());
  _activeTag0 = __writeAttribute6;
  __writeAttribute6Result = __writeAttribute6.doStartTag();
  if (__writeAttribute6Result == BodyTag.SKIP_BODY) {
   } else {
   if (__writeAttribute6Result == BodyTag.EVAL_BODY_BUFFERED) {
    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
   }
  }
  if (__writeAttribute6.doEndTag() == Tag.SKIP_PAGE) {
   _activeTag0 = null;
   _releaseTags(pageContext, __writeAttribute6);
   return;
  }
_activeTag0 = __writeAttribute6.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __writeAttribute6);
__writeAttribute6.release(); }
      _bw.write(htmlBlock7Bytes, htmlBlock7);

								// Page cells are written only in VIEW mode. In other modes the
								// sub-tab table holds just its spacer cells.
								if(book.getWindowMode().equals(WindowCapabilities.VIEW)) {
							        Iterator i = book.getPagePresentationContexts().iterator();
							        while (i.hasNext()) {
								        PagePresentationContext pc = (PagePresentationContext) i.next();
								        String activeImage = pc.getActiveImage();
								        String inactiveImage = pc.getInactiveImage();
								        String rolloverImage = pc.getRolloverImage();

								        String title = pc.getTitle();
											// The title is put in page scope so that ${title} in
											// the message tag resolves to this page's title. Each
											// loop step overwrites it.
											pageContext.setAttribute("title", title); //set pageContext only for this page.
								        // Hidden or invisible pages produce no cell at all.
								        if (!pc.isHidden() && pc.isVisible()) {
									        if (pc.isActive()) {
										        // Four cases are handled. An active page without an
										        // image gets its bold localized title, and one with
										        // an image gets an img. An inactive page without an
										        // image gets a link around its localized title, and
										        // one with an image gets a linked img. In either
										        // image case, a rollover URL adds a longDesc
										        // attribute.
										        if (activeImage == null) {
											        _bw.write(htmlBlock8Bytes, htmlBlock8);
      if (renderActiveTitle(request, response, pageContext, _activeTag0, __beginRender)) return;
      _bw.write(htmlBlock9Bytes, htmlBlock9);

									} else {
										if (rolloverImage==null) {
											_bw.write(htmlBlock10Bytes, htmlBlock10);
      out.print(String.valueOf( activeImage )
);
      _bw.write(htmlBlock11Bytes, htmlBlock11);

										} else {
											_bw.write(htmlBlock10Bytes, htmlBlock10);
      out.print(String.valueOf( activeImage )
);
      _bw.write(htmlBlock12Bytes, htmlBlock12);
      out.print(String.valueOf( rolloverImage )
);
      _bw.write(htmlBlock11Bytes, htmlBlock11);

										}
									}
								} else {
									if(inactiveImage == null){
										_bw.write(htmlBlock13Bytes, htmlBlock13);
      {
  // PageURLTag writes the URL for the page's definition label into the href. Only its doEndTag
  // result is checked; its start result is stored but not inspected.
  com.bea.netuix.servlets.jsp.taglib.PageURLTag __PageURLTag7 = null;
  int __PageURLTag7Result = 0;
  __PageURLTag7 = new com.bea.netuix.servlets.jsp.taglib.PageURLTag();
  DependencyInjectionHelper.inject(pageContext, __PageURLTag7);
  __PageURLTag7.setPageContext(pageContext);
  __PageURLTag7.setParent(__beginRender);
  __PageURLTag7.setPageLabel(pc.getDefinitionLabel());
  _activeTag0 = __PageURLTag7;
  __PageURLTag7Result = __PageURLTag7.doStartTag();
  if (__PageURLTag7.doEndTag() == Tag.SKIP_PAGE) {
   _activeTag0 = null;
   _releaseTags(pageContext, __PageURLTag7);
   return;
  }
_activeTag0 = __PageURLTag7.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __PageURLTag7);
__PageURLTag7.release(); }
      _bw.write(htmlBlock14Bytes, htmlBlock14);
      // A true return means the message tag returned SKIP_PAGE; the request ends without closing
      // the link markup.
      if (renderInactiveTitle(request, response, pageContext, _activeTag0, __beginRender)) return;
      _bw.write(htmlBlock15Bytes, htmlBlock15);

									} else {
										if (rolloverImage==null) {
											_bw.write(htmlBlock13Bytes, htmlBlock13);
      {
  com.bea.netuix.servlets.jsp.taglib.PageURLTag __PageURLTag8 = null;
  int __PageURLTag8Result = 0;
  __PageURLTag8 = new com.bea.netuix.servlets.jsp.taglib.PageURLTag();
  DependencyInjectionHelper.inject(pageContext, __PageURLTag8);
  __PageURLTag8.setPageContext(pageContext);
  __PageURLTag8.setParent(__beginRender);
  __PageURLTag8.setPageLabel(pc.getDefinitionLabel());
  _activeTag0 = __PageURLTag8;
  __PageURLTag8Result = __PageURLTag8.doStartTag();
  if (__PageURLTag8.doEndTag() == Tag.SKIP_PAGE) {
   _activeTag0 = null;
   _releaseTags(pageContext, __PageURLTag8);
   return;
  }
_activeTag0 = __PageURLTag8.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __PageURLTag8);
__PageURLTag8.release(); }
      _bw.write(htmlBlock16Bytes, htmlBlock16);
      out.print(String.valueOf( inactiveImage )
);
      _bw.write(htmlBlock17Bytes, htmlBlock17);

										} else {
											_bw.write(htmlBlock13Bytes, htmlBlock13);
      {
  com.bea.netuix.servlets.jsp.taglib.PageURLTag __PageURLTag9 = null;
  int __PageURLTag9Result = 0;
  __PageURLTag9 = new com.bea.netuix.servlets.jsp.taglib.PageURLTag();
  DependencyInjectionHelper.inject(pageContext, __PageURLTag9);
  __PageURLTag9.setPageContext(pageContext);
  __PageURLTag9.setParent(__beginRender);
  __PageURLTag9.setPageLabel(pc.getDefinitionLabel());
  _activeTag0 = __PageURLTag9;
  __PageURLTag9Result = __PageURLTag9.doStartTag();
  if (__PageURLTag9.doEndTag() == Tag.SKIP_PAGE) {
   _activeTag0 = null;
   _releaseTags(pageContext, __PageURLTag9);
   return;
  }
_activeTag0 = __PageURLTag9.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __PageURLTag9);
__PageURLTag9.release(); }
      _bw.write(htmlBlock16Bytes, htmlBlock16);
      out.print(String.valueOf( inactiveImage )
);
      _bw.write(htmlBlock12Bytes, htmlBlock12);
      out.print(String.valueOf( rolloverImage )
);
      _bw.write(htmlBlock17Bytes, htmlBlock17);

										}
									}
								}
							}
						}
					}

      // Closes the left cell whether or not any page cells were written.
      _bw.write(htmlBlock18Bytes, htmlBlock18);

                // An empty or null children list leaves out the button cell; EndRender's body runs
                // the same test to decide whether to close it.
                if(children != null && children.size()> 0)
                {
      _bw.write(htmlBlock19Bytes, htmlBlock19);
      out.print(String.valueOf( button_style )
);
      _bw.write(htmlBlock20Bytes, htmlBlock20);

                }

      _bw.write(htmlBlock0Bytes, htmlBlock0);

   } while (__beginRender.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  }
  // After the body loop, BeginRender's end result decides whether the rest of the page, including
  // EndRender, is written.
  if (__beginRender.doEndTag() == Tag.SKIP_PAGE) {
   _activeTag0 = null;
   _releaseTags(pageContext, __beginRender);
   return;
  }
_activeTag0 = __beginRender.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __beginRender);
__beginRender.release(); }
      _bw.write(htmlBlock0Bytes, htmlBlock0);
      {
  // EndRender's body writes the closing markup. Its tag lifecycle and SKIP_PAGE handling match
  // BeginRender's.
  EndRender __EndRender = null;
  int __EndRenderResult = 0;
  __EndRender = new com.bea.netuix.servlets.jsp.taglib.EndRender();
  DependencyInjectionHelper.inject(pageContext, __EndRender);
  __EndRender.setPageContext(pageContext);
  __EndRender.setParent(null);
  _activeTag0 = __EndRender;
  __EndRenderResult = __EndRender.doStartTag();
  if (__EndRenderResult == BodyTag.SKIP_BODY) {
   } else {
   if (__EndRenderResult == BodyTag.EVAL_BODY_BUFFERED) {
    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
   }
   do {
      _bw.write(htmlBlock0Bytes, htmlBlock0);

                if(children != null && children.size()> 0)
                {
      _bw.write(htmlBlock21Bytes, htmlBlock21);

                }

      _bw.write(htmlBlock22Bytes, htmlBlock22);
      _bw.write(htmlBlock0Bytes, htmlBlock0);

   } while (__EndRender.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  }
  if (__EndRender.doEndTag() == Tag.SKIP_PAGE) {
   _activeTag0 = null;
   _releaseTags(pageContext, __EndRender);
   return;
  }
_activeTag0 = __EndRender.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __EndRender);
__EndRender.release(); }
      _bw.write(htmlBlock0Bytes, htmlBlock0);
    } catch (Throwable e) {
      if (!(e instanceof SkipPageException)) {
        // Unwinds writers pushed by body tags so the error output goes to the response writer.
        while (out != null && out != _originalOut) {
          out = pageContext.popBody();
        }
          _releaseTags(pageContext, _activeTag0);
        pageContext.handlePageException(e);
      }
    }
  }
////////////////////////////////////////////////////////////////////////
////  Tag Method Renderers////
////////////////////////////////////////////////////////////////////
private boolean renderSetBundle(ServletRequest __request,
ServletResponse __response, PageContext pageContext, JspTag __parentTag,
BeginRender parent
) throws Throwable {
  // Runs the SetBundle tag with basename "global", var "current_global_bundle" and page scope;
  // both title renderers read that var through EL. It returns true only when doEndTag returns
  // SKIP_PAGE, after releasing the tag chain, and false after a normal release.
  JspTag __activeTag = __parentTag;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter) out;
  {
    com.bea.console.taglib.html.SetBundle __SetBundle10 = null;
    int __SetBundle10Result = 0;
    __SetBundle10 = new com.bea.console.taglib.html.SetBundle();
    DependencyInjectionHelper.inject(pageContext, __SetBundle10);
    __SetBundle10.setPageContext(pageContext);
    __SetBundle10.setParent(parent);
  __SetBundle10.setBaseName(
        (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("global", java.lang.String.class, "basename"));
  __SetBundle10.setVar(
        (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("current_global_bundle", java.lang.String.class, "var"));
  __SetBundle10.setScope(
        (java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("page", java.lang.String.class, "scope"));
    __activeTag = __SetBundle10;
    __SetBundle10Result = __SetBundle10.doStartTag();
    // A SKIP_BODY or EVAL_BODY_INCLUDE start result both lead to doEndTag, because the tag has no
    // body to write.
    if (__SetBundle10Result == BodyTag.SKIP_BODY) {
    } else {
         if (__SetBundle10Result == BodyTag.EVAL_BODY_BUFFERED) {
          throw new JspTagException("Since tag class com.bea.console.taglib.html.SetBundle does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
         }
      }
      // SKIP_PAGE is reported to the caller as true, so _jspService stops the request.
      if (__SetBundle10.doEndTag() ==
        Tag.SKIP_PAGE)
      {
        __activeTag = null;
        _releaseTags(pageContext, __SetBundle10);
        return true;
      }
      __activeTag = __SetBundle10.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __SetBundle10);
      __SetBundle10.release();
  }
return false;

  }  private boolean renderActiveTitle(ServletRequest __request,
ServletResponse __response, PageContext pageContext, JspTag __parentTag,
BeginRender parent
) throws Throwable {
  // Writes the active page's localized title with the JSTL message tag. The key comes from
  // ${title}, which _jspService set for the current page, and the bundle from
  // ${current_global_bundle}, stored earlier by renderSetBundle. If renderSetBundle had not run
  // first, the bundle would resolve from nothing in page scope.
  JspTag __activeTag = __parentTag;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter) out;
  {
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag __MessageTag11 = null;
    int __MessageTag11Result = 0;
    __MessageTag11 = new org.apache.taglibs.standard.tag.rt.fmt.MessageTag();
    DependencyInjectionHelper.inject(pageContext, __MessageTag11);
    __MessageTag11.setPageContext(pageContext);
    __MessageTag11.setParent(parent);
  __MessageTag11.setKey(
        (java.lang.String)ELHelper.evaluate("${title}", java.lang.String.class, pageContext, functionMapper));
  __MessageTag11.setBundle(
        (javax.servlet.jsp.jstl.fmt.LocalizationContext)ELHelper.evaluate("${current_global_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, functionMapper));
    __activeTag = __MessageTag11;
    __MessageTag11Result = __MessageTag11.doStartTag();
      // Only the end result matters here: SKIP_PAGE releases the chain and returns true; otherwise
      // the tag is released and false is returned.
      if (__MessageTag11.doEndTag() ==
        Tag.SKIP_PAGE)
      {
        __activeTag = null;
        _releaseTags(pageContext, __MessageTag11);
        return true;
      }
      __activeTag = __MessageTag11.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __MessageTag11);
      __MessageTag11.release();
  }
return false;

  }  private boolean renderInactiveTitle(ServletRequest __request,
ServletResponse __response, PageContext pageContext, JspTag __parentTag,
BeginRender parent
) throws Throwable {
  // Follows the same steps as renderActiveTitle, with the same ${title} key and bundle;
  // _jspService calls it for the link text of inactive pages.
  JspTag __activeTag = __parentTag;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter) out;
  {
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag __MessageTag12 = null;
    int __MessageTag12Result = 0;
    __MessageTag12 = new org.apache.taglibs.standard.tag.rt.fmt.MessageTag();
    DependencyInjectionHelper.inject(pageContext, __MessageTag12);
    __MessageTag12.setPageContext(pageContext);
    __MessageTag12.setParent(parent);
  __MessageTag12.setKey(
        (java.lang.String)ELHelper.evaluate("${title}", java.lang.String.class, pageContext, functionMapper));
  __MessageTag12.setBundle(
        (javax.servlet.jsp.jstl.fmt.LocalizationContext)ELHelper.evaluate("${current_global_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, functionMapper));
    __activeTag = __MessageTag12;
    __MessageTag12Result = __MessageTag12.doStartTag();
      // As in the active-title renderer, SKIP_PAGE releases the tag chain and returns true so
      // _jspService returns at once.
      if (__MessageTag12.doEndTag() ==
        Tag.SKIP_PAGE)
      {
        __activeTag = null;
        _releaseTags(pageContext, __MessageTag12);
        return true;
      }
      __activeTag = __MessageTag12.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __MessageTag12);
      __MessageTag12.release();
  }
// False tells _jspService to continue writing the closing link markup.
return false;

  }}

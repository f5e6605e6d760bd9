/*
 * Renders the opening and closing wrapper markup of a portal page for one request. _jspService
 * writes a few newlines, then runs a BeginRender tag whose body opens a div and has three
 * WriteAttribute tags add its id, class and style from the request's PagePresentationContext.
 * After that, renderEndTag runs a separate EndRender tag whose body writes the closing div.
 * Literal text goes to the ByteWriter as strings paired with their UTF-8 bytes, prepared once in
 * static fields. A SKIP_PAGE from any tag's doEndTag releases the open tags and returns at once,
 * and _isStale lets the container ask whether the page source has changed.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

/**
 * WebLogic JSP to Servlet Compiler 10.3.6.0 from page.jsp
 */
public final class __page extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator
{

  /**
   * Releases a tag and every ancestor reachable through getParent, innermost first. Each tag gets
   * the pre-destroy hook, and classic Tag instances also get release(). The parent is read before
   * release(), so the walk follows the link as it stood before the tag was reset. SimpleTag
   * instances are only pre-destroyed. A null argument does nothing, which is why callers may pass
   * a currentTag that has been cleared.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
        t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
        try {
          tmp.release();
        } catch (Exception e) {
          // a failing release must not stop releasing the remaining tags
        }
      } else {
        t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }

  @Override
  public boolean _isStale() {
    // Casts the servlet context to StaleChecker, so this works only when the container's context
    // implements that interface; any other context makes the cast throw ClassCastException.
    boolean stale = _staticIsStale(
    (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // Asks the checker about this page's source path against the recorded timestamp, version
    // string and zone ID, and passes its answer through unchanged.
    if (checker.isResourceStale("/framework/skeletons/wliconsole/page.jsp", 1354205237000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  

  
  /**
   * Starts true and is cleared by encodeBlock if UTF-8 encoding throws; each request hands it to
   * the writer together with the encoding name. This field and ORIGINAL_ENCODING must stay
   * declared above the byte arrays, because static fields initialise in textual order and
   * encodeBlock would otherwise read a null encoding.
   */
  private static boolean ENCODED_BYTES_OK = true;
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();

  private static final String NEWLINE = "\n";
  
  /**
   * Returns the UTF-8 bytes of a text block, or null after clearing ENCODED_BYTES_OK. UTF-8 is one
   * of the charsets every Java platform must support, so the failure branch is not expected to
   * run.
   */
  private static byte[] encodeBlock(String block) {
      try {
         return block.getBytes(ORIGINAL_ENCODING);
      } catch (java.io.UnsupportedEncodingException uee) {
         ENCODED_BYTES_OK = false;
         return null;
      }
  }
  /**
   * Each static text block is kept both as a string and as its pre-encoded bytes. Every write
   * below passes both, so the two halves of a pair must always change together.
   */
  private static final byte[] NEWLINE_BYTES = encodeBlock(NEWLINE);

  private static final String DOUBLE_NEWLINE = "\n\n";
  private static final byte[] DOUBLE_NEWLINE_BYTES = encodeBlock(DOUBLE_NEWLINE);

  private static final String NEWLINE_INDENT4 = "\n    ";
  private static final byte[] NEWLINE_INDENT4_BYTES = encodeBlock(NEWLINE_INDENT4);

  /**
   * Leaves the div start tag open so the attribute writers can append to it. TAG_CLOSE supplies
   * the closing angle bracket, and DIV_CLOSE is written separately by renderEndTag.
   */
  private static final String DIV_OPEN_START = "\n    <div\n        ";
  private static final byte[] DIV_OPEN_START_BYTES = encodeBlock(DIV_OPEN_START);

  private static final String NEWLINE_INDENT8 = "\n        ";
  private static final byte[] NEWLINE_INDENT8_BYTES = encodeBlock(NEWLINE_INDENT8);

  private static final String TAG_CLOSE = "\n    >\n";
  private static final byte[] TAG_CLOSE_BYTES = encodeBlock(TAG_CLOSE);

  private static final String DIV_CLOSE = "\n    </div>\n    ";
  private static final byte[] DIV_CLOSE_BYTES = encodeBlock(DIV_CLOSE);

  /**
   * The CSS class used for Pages.
   */
  static final String PAGE_CLASS = "bea-portal-book-page";
  /**
   * The CSS class used for Pages that are rendered as part of a Desktop Book
   */
  static final String DESKTOP_PAGE_CLASS = "bea-portal-book-primary-page";


  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper =
    weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag currentTag = null;
    Object page = this;

    javax.servlet.jsp.JspFactory jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Passes no error page URL, no session (false), an 8192-byte buffer and autoflush on, in the
    // order JspFactory.getPageContext takes them.
    PageContext pageContext = jspxFactory.getPageContext(this, request, response,
      null, false, 8192, true);
    // Declares UTF-8 so the client decodes the byte blocks with the same charset they were encoded
    // in.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");

    JspWriter out = pageContext.getOut();
    // Assumes the container's writer is a ByteWriter. This cast sits before the try, so a
    // ClassCastException here escapes without going through handlePageException.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
    // Kept so the catch block can pop any body writers pushed by tags until out is the page's own
    // writer again.
    JspWriter originalOut = out;
    try {
      // start writing of static content
      byteWriter.write(NEWLINE_BYTES, NEWLINE);

      byteWriter.write(NEWLINE_BYTES, NEWLINE);

      byteWriter.write(NEWLINE_BYTES, NEWLINE);

      byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
       {
          BeginRender _activeTag_beginRender = null;
          int _doStartTag_beginRender = 0;
          if(_activeTag_beginRender == null)
          {
            _activeTag_beginRender = new BeginRender();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(
              pageContext, _activeTag_beginRender);

          }

          // Initialize the tag
          _activeTag_beginRender.setPageContext(pageContext);
          // BeginRender is the outermost tag, so its parent is null. currentTag always names the
          // innermost tag still open, and that is what the catch block releases, along with its
          // ancestors, if anything throws.
          _activeTag_beginRender.setParent(null);
          currentTag = _activeTag_beginRender;
            _doStartTag_beginRender = _activeTag_beginRender.doStartTag();

          // SKIP_BODY goes straight to doEndTag. EVAL_BODY_BUFFERED is refused because BeginRender
          // is not a BodyTag. Any other value runs the body once and repeats it while doAfterBody
          // returns EVAL_BODY_AGAIN.
          if(_doStartTag_beginRender != javax.servlet.jsp.tagext.Tag.SKIP_BODY){
            if(_doStartTag_beginRender == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
            do {
               // Start writing of static content
                byteWriter.write(NEWLINE_BYTES, NEWLINE);

                // Both contexts are looked up from the request on every body pass; the id, class
                // and style values below come from the page context.
                PagePresentationContext pageCtx = PagePresentationContext.getPagePresentationContext(request);
                BookPresentationContext book = BookPresentationContext.getBookPresentationContext(request);
                
                String pageClass = PAGE_CLASS;

                // Only the fallback class depends on the book. A desktop book gives
                // bea-portal-book-primary-page, and any other book gives bea-portal-book-page. The
                // chosen name is used only as the default value handed to the class attribute
                // writer.
                if(book.isDesktopBook())
                {
                    pageClass = DESKTOP_PAGE_CLASS;
                }
                
                // Start writing of static content
                byteWriter.write(NEWLINE_INDENT4_BYTES, NEWLINE_INDENT4);

                byteWriter.write(DIV_OPEN_START_BYTES, DIV_OPEN_START);

                 {
                    WriteAttribute _activeTag_writeAttribute = null;
                    int _doStartTag_writeAttribute = 0;
                    if(_activeTag_writeAttribute == null)
                    {
                      _activeTag_writeAttribute = new WriteAttribute();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
                        pageContext, _activeTag_writeAttribute);

                    }

                    // Initialize the tag
                    _activeTag_writeAttribute.setPageContext(pageContext);
                    // Linking to BeginRender means a release that starts from this tag also
                    // reaches BeginRender.
                    _activeTag_writeAttribute.setParent(_activeTag_beginRender);
                    // Names the attribute id; its value is the page's presentation id.
                    _activeTag_writeAttribute.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id", java.lang.String.class, "name"));
                    _activeTag_writeAttribute.setValue(pageCtx.getPresentationId());
                    currentTag = _activeTag_writeAttribute;
                      _doStartTag_writeAttribute = _activeTag_writeAttribute.doStartTag();

                    // Both outcomes end in doEndTag. A SKIP_PAGE result clears currentTag,
                    // releases this tag and BeginRender, and returns at once. In that case
                    // TAG_CLOSE is never written and renderEndTag never runs.
                    if(_doStartTag_writeAttribute == javax.servlet.jsp.tagext.Tag.SKIP_BODY){
                      if (_activeTag_writeAttribute.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                       currentTag = null;
                       releaseTags(pageContext, _activeTag_writeAttribute);
                        return;
                      }
                    } else{
                      if(_doStartTag_writeAttribute == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                      }
                      if (_activeTag_writeAttribute.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                       currentTag = null;
                       releaseTags(pageContext, _activeTag_writeAttribute);
                        return;
                      }
                    }

                    // Recycle the tag
                    currentTag = _activeTag_writeAttribute.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _activeTag_writeAttribute);
                    _activeTag_writeAttribute.release();
                 }

                // Start writing of static content
                byteWriter.write(NEWLINE_INDENT8_BYTES, NEWLINE_INDENT8);

                 {
                    WriteAttribute _activeTag_writeAttribute = null;
                    int _doStartTag_writeAttribute = 0;
                    if(_activeTag_writeAttribute == null)
                    {
                      _activeTag_writeAttribute = new WriteAttribute();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
                        pageContext, _activeTag_writeAttribute);

                    }

                    // Initialize the tag
                    _activeTag_writeAttribute.setPageContext(pageContext);
                    _activeTag_writeAttribute.setParent(_activeTag_beginRender);
                    _activeTag_writeAttribute.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
                    _activeTag_writeAttribute.setValue(pageCtx.getPresentationClass());
                    // Gives the tag the book-dependent class name as its default value, alongside
                    // the presentation class as its value.
                    _activeTag_writeAttribute.setDefaultValue(pageClass);
                    currentTag = _activeTag_writeAttribute;
                      _doStartTag_writeAttribute = _activeTag_writeAttribute.doStartTag();

                    if(_doStartTag_writeAttribute == javax.servlet.jsp.tagext.Tag.SKIP_BODY){
                      if (_activeTag_writeAttribute.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                       currentTag = null;
                       releaseTags(pageContext, _activeTag_writeAttribute);
                        return;
                      }
                    } else{
                      if(_doStartTag_writeAttribute == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                      }
                      if (_activeTag_writeAttribute.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                       currentTag = null;
                       releaseTags(pageContext, _activeTag_writeAttribute);
                        return;
                      }
                    }

                    // Recycle the tag
                    currentTag = _activeTag_writeAttribute.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _activeTag_writeAttribute);
                    _activeTag_writeAttribute.release();
                 }

                // Start writing of static content
                byteWriter.write(NEWLINE_INDENT8_BYTES, NEWLINE_INDENT8);

                 {
                    WriteAttribute _activeTag_writeAttribute = null;
                    int _doStartTag_writeAttribute = 0;
                    if(_activeTag_writeAttribute == null)
                    {
                      _activeTag_writeAttribute = new WriteAttribute();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(
                        pageContext, _activeTag_writeAttribute);

                    }

                    // Initialize the tag
                    _activeTag_writeAttribute.setPageContext(pageContext);
                    _activeTag_writeAttribute.setParent(_activeTag_beginRender);
                    _activeTag_writeAttribute.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
                    // Third attribute: the page's presentation style under the name style.
                    _activeTag_writeAttribute.setValue(pageCtx.getPresentationStyle());
                    currentTag = _activeTag_writeAttribute;
                      _doStartTag_writeAttribute = _activeTag_writeAttribute.doStartTag();

                    if(_doStartTag_writeAttribute == javax.servlet.jsp.tagext.Tag.SKIP_BODY){
                      if (_activeTag_writeAttribute.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                       currentTag = null;
                       releaseTags(pageContext, _activeTag_writeAttribute);
                        return;
                      }
                    } else{
                      if(_doStartTag_writeAttribute == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                      }
                      if (_activeTag_writeAttribute.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                       currentTag = null;
                       releaseTags(pageContext, _activeTag_writeAttribute);
                        return;
                      }
                    }

                    // Recycle the tag
                    currentTag = _activeTag_writeAttribute.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _activeTag_writeAttribute);
                    _activeTag_writeAttribute.release();
                 }

                // Start writing of static content
                byteWriter.write(TAG_CLOSE_BYTES, TAG_CLOSE);
            } while (_activeTag_beginRender.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);

          }
          // A SKIP_PAGE from BeginRender returns before renderEndTag runs, so the closing div is
          // not written either.
          if(_activeTag_beginRender.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              currentTag = null;
              releaseTags(pageContext, _activeTag_beginRender);
              return;
          }

          // Recycle the tag
          currentTag = _activeTag_beginRender.getParent();
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _activeTag_beginRender);
          _activeTag_beginRender.release();
        }
        byteWriter.write(NEWLINE_BYTES, NEWLINE);
      // renderEndTag returns true only when EndRender asked to skip the rest of the page; the
      // final newline is then left out.
      if (renderEndTag(request, response, pageContext, currentTag, null)) {
        return;
      }
      byteWriter.write(NEWLINE_BYTES, NEWLINE);
    } catch (Throwable t) {
      // A SkipPageException ends the page without error handling. Any other throwable, including
      // those renderEndTag declares, first restores the outer writer, then releases currentTag and
      // its ancestors, then goes to handlePageException.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Rethrow the exception.  Find the outermost JspWriter if
        // nested in a tag.
        while (out != null && out != originalOut) {
          out = pageContext.popBody();
        }
        releaseTags(pageContext, currentTag);
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Render end tags.
   */
  private boolean renderEndTag(ServletRequest request,
      ServletResponse response, PageContext pageContext, JspTag currentTag,
      JspTag parent) throws Throwable {
    // Runs the EndRender tag on its own, with no parent; its body writes the closing div and a
    // newline. Returns true only when EndRender's doEndTag returns SKIP_PAGE, which tells
    // _jspService to stop. Otherwise the tag is released and false is returned. Exceptions
    // propagate to the caller's catch block.
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();
    // Reads the writer afresh from pageContext, so it is whatever writer is current when the end
    // markup is rendered.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
     {
        EndRender _activeTag_endRender = null;
        int _doStartTag_endRender = 0;
        if(_activeTag_endRender == null)
        {
          _activeTag_endRender = new EndRender();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(
            pageContext, _activeTag_endRender);

        }

        // Initialize the tag
        _activeTag_endRender.setPageContext(pageContext);
        _activeTag_endRender.setParent(null);
        activeTag = _activeTag_endRender;
          _doStartTag_endRender = _activeTag_endRender.doStartTag();

        // Follows the same contract as BeginRender: buffered bodies are refused, and the closing
        // markup is written once per pass of the body.
        if(_doStartTag_endRender != javax.servlet.jsp.tagext.Tag.SKIP_BODY){
          if(_doStartTag_endRender == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }
          do {
             // Start writing of static content
              byteWriter.write(DIV_CLOSE_BYTES, DIV_CLOSE);

              byteWriter.write(NEWLINE_BYTES, NEWLINE);
          } while (_activeTag_endRender.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);

        }
        // On SKIP_PAGE, EndRender is released here and true is returned, so _jspService skips its
        // last newline.
        if(_activeTag_endRender.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, _activeTag_endRender);
            return true;
        }

        // Recycle the tag
        activeTag = _activeTag_endRender.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _activeTag_endRender);
        _activeTag_endRender.release();
      }
      return false;
  }

}

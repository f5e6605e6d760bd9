/*
 * Renders one portal book as HTML: an outer div with the book's id, class and style, the book's
 * menu inside it, then an opening inner content div with its own class and style, with the closing
 * tags written later by renderEnd. _jspService writes fixed text as pre-encoded UTF-8 byte blocks
 * between tag handlers, and runs each handler through the classic lifecycle: setPageContext,
 * setParent, doStartTag, doEndTag, then preDestroy and release. The local activeTag always points
 * at the innermost live handler, so that on a SKIP_PAGE result or a thrown error releaseTags can
 * walk up from it and free every open ancestor. The outer class and content class fallbacks are
 * chosen from the book's desktop and like-page flags. _isStale and _staticIsStale let the
 * container ask whether the source page has changed since this class was built.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.MenuPresentationContext;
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
 * book.jsp
 */
public final class __book extends JspBase
    implements StaleIndicator
{
    /**
     * Frees a chain of tag handlers starting at t and moving outward through getParent until it
     * reaches null. For example, releasing writeAttribute_0 also releases its parent
     * beginRender_0, because its parent was set to that tag.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while(t != null) {
            // preDestroy runs for every handler in the chain, classic or simple, before the next
            // parent is read.
            DependencyInjectionHelper.preDestroy(pageContext,t);
            // Only classic Tag handlers have release(). The parent is read before release() is
            // called, so the walk can continue even if release clears the handler's state.
            if(t instanceof Tag) {
               Tag tmp = (Tag)t;
               t = ((Tag)t).getParent();
               try {
                   // Any failure while releasing is swallowed, so one faulty handler cannot stop
                   // the rest of the chain from being freed.
                   tmp.release();
               } catch(Exception e) {}
            } else {
               // Any handler that is not a classic Tag is cast to SimpleTag here, and its parent
               // is followed without calling release.
               t = ((SimpleTag)t).getParent();
            }
         }
    }

    /**
     *  Whether this JSP file's class is stale.
     * @return boolean
     */
    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this works only under a container whose
        // context implements that interface; otherwise the cast throws ClassCastException.
        boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());

        return stale;
    }

    /**
     * Returns true if the specified resource file has been updated since jspc generated this class.
     * @return boolean
     * @param checker weblogic.servlet.jsp.StaleChecker
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        // The checker compares the resource at this path with the stored time value, version
        // string and time-zone ID. Its answer is returned unchanged: true means the page must be
        // rebuilt.
        if (checker.isResourceStale(
                "/framework/skeletons/wliconsole/book.jsp",
                1354205237000l,
                "10.3.6.0",
                "PST8PDT")) {
            return true;
        }

        return false;
    }

    /**
     * Starts as true and becomes false only if getBytes meets an UnsupportedEncodingException. It
     * is declared above every blockNBytes initializer, so the static initializer sets it first and
     * cannot later overwrite a false result.
     */
    private static boolean encodedBytesOk = true;
    /**
     * intern() keeps this from being a compile-time constant, so it is assigned in textual order.
     * It must therefore stay above the block byte initializers; otherwise getBytes would receive a
     * null charset name and throw NullPointerException during class initialization.
     */
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n";
    /**
     * Encodes one text block as UTF-8 once, when the class is loaded, so requests can write raw
     * bytes instead of encoding the text each time. On failure it returns null and clears
     * encodedBytesOk.
     */
    private static byte[] getBytes(String block){
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException u) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each blockN string is paired with its bytes. Every write call passes both forms, and the
     * writer also receives encodedBytesOk and the encoding name.
     */
    private static final byte[] block0Bytes = getBytes("\n");

    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes("\n\n");

    private static final String block2 = "\n    ";
    private static final byte[] block2Bytes = getBytes("\n    ");
    /**
     * Opens the outer book div. Its id, class and style attributes follow, written by tag
     * handlers, and block5 closes the start tag.
     */
    private static final String block3 = "\n    <div\n        ";
    private static final byte[] block3Bytes = getBytes("\n    <div\n        ");

    private static final String block4 = "\n        ";
    private static final byte[] block4Bytes = getBytes("\n        ");

    private static final String block5 = "\n    >\n        ";
    private static final byte[] block5Bytes = getBytes("\n    >\n        ");
    /**
     * Opens the inner content div after the menu. Its class and style attributes follow, and
     * block8 closes its start tag.
     */
    private static final String block6 = "\n        <div\n            ";
    private static final byte[] block6Bytes = getBytes("\n        <div\n            ");

    private static final String block7 = "\n            ";
    private static final byte[] block7Bytes = getBytes("\n            ");

    private static final String block8 = "\n        >\n";
    private static final byte[] block8Bytes = getBytes("\n        >\n");

    /**
     * Closes the content div. Only renderEnd writes this block, followed by block10, which closes
     * the outer div.
     */
    private static final String block9 = "\n        </div>\n        ";
    private static final byte[] block9Bytes = getBytes("\n        </div>\n        ");

    private static final String block10 = "\n    </div>\n    ";
    private static final byte[] block10Bytes = getBytes("\n    </div>\n    ");

    /**
     * Fallback class names for the class attributes. _jspService picks among them from the book's
     * flags before the attribute tags run.
     */
    static final String BOOK_CLASS = "bea-portal-book";
    static final String DESKTOP_BOOK_CLASS = "bea-portal-book-primary";
    static final String INVISIBLE_BOOK_CLASS = "bea-portal-book-invisible";
    static final String BOOK_CONTENT_CLASS = "bea-portal-book-content";
    static final String DESKTOP_BOOK_CONTENT_CLASS = "bea-portal-book-primary-content";

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        Object page = this;
        JspTag activeTag = null;
        // The arguments are: no error page URL, no session (false), an 8192-character buffer, and
        // autoflush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                                null, false, 8192, true);
        // The header is set before any body text is written, so it goes out with the response even
        // once the buffer flushes.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        // The writer is cast to ByteWriter so the fixed blocks can be written as pre-encoded
        // bytes. The cast assumes the container's JspWriter implements ByteWriter.
        byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
        // Kept so the error path can pop nested body writers until it is back at this writer.
        JspWriter originalOut = out;

        try {

            // Leading newlines of the page, written before the begin-render tag.
            byteWriter.write(block0Bytes,block0); // write byte array
            byteWriter.write(block0Bytes,block0); // write byte array
            byteWriter.write(block0Bytes,block0); // write byte array
            byteWriter.write(block1Bytes,block1); // write byte array

            BeginRender _jspx_th_portal_beginRender_0 = null;
            int _jspx_eval_portal_beginRender_0 = 0;

            if (_jspx_th_portal_beginRender_0==null) {
                    _jspx_th_portal_beginRender_0 =
                                new BeginRender();
                     DependencyInjectionHelper.inject(pageContext, _jspx_th_portal_beginRender_0);
            }
            // Each handler gets the page context and its parent before doStartTag. This
            // beginRender tag has no parent, so releasing from it stops at itself.
            _jspx_th_portal_beginRender_0.setPageContext(pageContext);
            _jspx_th_portal_beginRender_0.setParent(null);
            // activeTag is updated before each doStartTag so that, if the call throws, the catch
            // block releases this handler and its ancestors.
            activeTag = _jspx_th_portal_beginRender_0;
            _jspx_eval_portal_beginRender_0 =
                        _jspx_th_portal_beginRender_0.doStartTag();
            // SKIP_BODY bypasses all of the book markup below, and control goes straight to
            // doEndTag.
            if (_jspx_eval_portal_beginRender_0 != Tag.SKIP_BODY) {

              // This handler is a classic tag, not a BodyTag, so it cannot ask for a buffered
              // body; that result is turned into a JspTagException.
              if (_jspx_eval_portal_beginRender_0 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }
              // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN, and runs once
              // otherwise.
              do {
                byteWriter.write(block0Bytes,block0); // write byte array

            // The book's presentation context is read from the current request.
            BookPresentationContext book = BookPresentationContext.getBookPresentationContext(request);
            // The cast throws ClassCastException if the child found under this key is not a
            // MenuPresentationContext.
            MenuPresentationContext menu = (MenuPresentationContext) book.getFirstChild("page:menu");

            // Example: a desktop book gets DESKTOP_BOOK_CLASS and DESKTOP_BOOK_CONTENT_CLASS. A
            // like-page book that is not a desktop book gets INVISIBLE_BOOK_CLASS but keeps
            // BOOK_CONTENT_CLASS. Any other book keeps both plain defaults. When both flags are
            // true, the desktop case wins.
            String bookClass = BOOK_CLASS;
            String bookContentClass = BOOK_CONTENT_CLASS;
            if (book.isDesktopBook())
            {
                bookClass = DESKTOP_BOOK_CLASS;
                bookContentClass = DESKTOP_BOOK_CONTENT_CLASS;
            }
            else if (book.isLikePage()) {
                bookClass = INVISIBLE_BOOK_CLASS;
            }
        byteWriter.write(block2Bytes,block2); // write byte array
        byteWriter.write(block3Bytes,block3); // write byte array

            WriteAttribute _jspx_th_portal_writeAttribute_0 = null;
            int _jspx_eval_portal_writeAttribute_0 = 0;

            if (_jspx_th_portal_writeAttribute_0==null) {
                    _jspx_th_portal_writeAttribute_0 =
                                new WriteAttribute();
                     DependencyInjectionHelper.inject(pageContext, _jspx_th_portal_writeAttribute_0);
            }
            _jspx_th_portal_writeAttribute_0.setPageContext(pageContext);
            // Every attribute and child tag in the body has beginRender_0 as its parent, so a
            // SKIP_PAGE here also releases beginRender_0.
            _jspx_th_portal_writeAttribute_0.setParent(_jspx_th_portal_beginRender_0);
            // convertType turns the literal attribute name into the String that the name property
            // expects.
            _jspx_th_portal_writeAttribute_0.setName((java.lang.String) JspRuntimeUtils.convertType("id", String.class, "name"));
            _jspx_th_portal_writeAttribute_0.setValue(book.getPresentationId());
            activeTag = _jspx_th_portal_writeAttribute_0;
            _jspx_eval_portal_writeAttribute_0 =
                        _jspx_th_portal_writeAttribute_0.doStartTag();
            if (_jspx_eval_portal_writeAttribute_0 != Tag.SKIP_BODY) {

              if (_jspx_eval_portal_writeAttribute_0 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }
            }
            // SKIP_PAGE ends the page at once. activeTag is cleared first, and releaseTags frees
            // this handler and beginRender_0 before the return.
            if (_jspx_th_portal_writeAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,_jspx_th_portal_writeAttribute_0);
                 return;
            }
            // On normal completion activeTag moves back to the parent (beginRender_0), and only
            // this handler is destroyed and released.
            activeTag = _jspx_th_portal_writeAttribute_0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_portal_writeAttribute_0);
            _jspx_th_portal_writeAttribute_0.release();
        byteWriter.write(block4Bytes,block4); // write byte array

            WriteAttribute _jspx_th_portal_writeAttribute_1 = null;
            int _jspx_eval_portal_writeAttribute_1 = 0;

            if (_jspx_th_portal_writeAttribute_1==null) {
                    _jspx_th_portal_writeAttribute_1 =
                                new WriteAttribute();
                     DependencyInjectionHelper.inject(pageContext, _jspx_th_portal_writeAttribute_1);
            }
            _jspx_th_portal_writeAttribute_1.setPageContext(pageContext);
            _jspx_th_portal_writeAttribute_1.setParent(_jspx_th_portal_beginRender_0);
            _jspx_th_portal_writeAttribute_1.setName((java.lang.String) JspRuntimeUtils.convertType("class", String.class, "name"));
            _jspx_th_portal_writeAttribute_1.setValue(book.getPresentationClass());
            // The computed bookClass is passed as the default value beside the book's own
            // presentation class.
            _jspx_th_portal_writeAttribute_1.setDefaultValue(bookClass);
            activeTag = _jspx_th_portal_writeAttribute_1;
            _jspx_eval_portal_writeAttribute_1 =
                        _jspx_th_portal_writeAttribute_1.doStartTag();
            if (_jspx_eval_portal_writeAttribute_1 != Tag.SKIP_BODY) {

              if (_jspx_eval_portal_writeAttribute_1 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }
            }
            if (_jspx_th_portal_writeAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,_jspx_th_portal_writeAttribute_1);
                 return;
            }
            activeTag = _jspx_th_portal_writeAttribute_1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_portal_writeAttribute_1);
            _jspx_th_portal_writeAttribute_1.release();
        byteWriter.write(block4Bytes,block4); // write byte array

            WriteAttribute _jspx_th_portal_writeAttribute_2 = null;
            int _jspx_eval_portal_writeAttribute_2 = 0;

            if (_jspx_th_portal_writeAttribute_2==null) {
                    _jspx_th_portal_writeAttribute_2 =
                                new WriteAttribute();
                     DependencyInjectionHelper.inject(pageContext, _jspx_th_portal_writeAttribute_2);
            }
            _jspx_th_portal_writeAttribute_2.setPageContext(pageContext);
            _jspx_th_portal_writeAttribute_2.setParent(_jspx_th_portal_beginRender_0);
            _jspx_th_portal_writeAttribute_2.setName((java.lang.String) JspRuntimeUtils.convertType("style", String.class, "name"));
            _jspx_th_portal_writeAttribute_2.setValue(book.getPresentationStyle());
            activeTag = _jspx_th_portal_writeAttribute_2;
            _jspx_eval_portal_writeAttribute_2 =
                        _jspx_th_portal_writeAttribute_2.doStartTag();
            if (_jspx_eval_portal_writeAttribute_2 != Tag.SKIP_BODY) {

              if (_jspx_eval_portal_writeAttribute_2 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }
            }
            if (_jspx_th_portal_writeAttribute_2.doEndTag() == Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,_jspx_th_portal_writeAttribute_2);
                 return;
            }
            activeTag = _jspx_th_portal_writeAttribute_2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_portal_writeAttribute_2);
            _jspx_th_portal_writeAttribute_2.release();
        // Closes the outer div's start tag before the menu is rendered inside it.
        byteWriter.write(block5Bytes,block5); // write byte array

            RenderChild _jspx_th_portal_renderChild_0 = null;
            int _jspx_eval_portal_renderChild_0 = 0;

            if (_jspx_th_portal_renderChild_0==null) {
                    _jspx_th_portal_renderChild_0 =
                                new RenderChild();
                     DependencyInjectionHelper.inject(pageContext, _jspx_th_portal_renderChild_0);
            }
            _jspx_th_portal_renderChild_0.setPageContext(pageContext);
            _jspx_th_portal_renderChild_0.setParent(_jspx_th_portal_beginRender_0);
            // The menu context found above is handed to RenderChild, which renders it in place
            // here.
            _jspx_th_portal_renderChild_0.setPresentationContext(menu);
            activeTag = _jspx_th_portal_renderChild_0;
            _jspx_eval_portal_renderChild_0 =
                        _jspx_th_portal_renderChild_0.doStartTag();
            if (_jspx_eval_portal_renderChild_0 != Tag.SKIP_BODY) {

              if (_jspx_eval_portal_renderChild_0 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }
            }
            if (_jspx_th_portal_renderChild_0.doEndTag() == Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,_jspx_th_portal_renderChild_0);
                 return;
            }
            activeTag = _jspx_th_portal_renderChild_0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_portal_renderChild_0);
            _jspx_th_portal_renderChild_0.release();
        byteWriter.write(block4Bytes,block4); // write byte array
        // Opens the content div after the menu, inside the outer div.
        byteWriter.write(block6Bytes,block6); // write byte array

            WriteAttribute _jspx_th_portal_writeAttribute_3 = null;
            int _jspx_eval_portal_writeAttribute_3 = 0;

            if (_jspx_th_portal_writeAttribute_3==null) {
                    _jspx_th_portal_writeAttribute_3 =
                                new WriteAttribute();
                     DependencyInjectionHelper.inject(pageContext, _jspx_th_portal_writeAttribute_3);
            }
            _jspx_th_portal_writeAttribute_3.setPageContext(pageContext);
            _jspx_th_portal_writeAttribute_3.setParent(_jspx_th_portal_beginRender_0);
            _jspx_th_portal_writeAttribute_3.setName((java.lang.String) JspRuntimeUtils.convertType("class", String.class, "name"));
            _jspx_th_portal_writeAttribute_3.setValue(book.getContentPresentationClass());
            // bookContentClass, computed with bookClass above, is the default value for the
            // content div's class attribute.
            _jspx_th_portal_writeAttribute_3.setDefaultValue(bookContentClass);
            activeTag = _jspx_th_portal_writeAttribute_3;
            _jspx_eval_portal_writeAttribute_3 =
                        _jspx_th_portal_writeAttribute_3.doStartTag();
            if (_jspx_eval_portal_writeAttribute_3 != Tag.SKIP_BODY) {

              if (_jspx_eval_portal_writeAttribute_3 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }
            }
            if (_jspx_th_portal_writeAttribute_3.doEndTag() == Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,_jspx_th_portal_writeAttribute_3);
                 return;
            }
            activeTag = _jspx_th_portal_writeAttribute_3.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_portal_writeAttribute_3);
            _jspx_th_portal_writeAttribute_3.release();
        byteWriter.write(block7Bytes,block7); // write byte array

            WriteAttribute _jspx_th_portal_writeAttribute_4 = null;
            int _jspx_eval_portal_writeAttribute_4 = 0;

            if (_jspx_th_portal_writeAttribute_4==null) {
                    _jspx_th_portal_writeAttribute_4 =
                                new WriteAttribute();
                     DependencyInjectionHelper.inject(pageContext, _jspx_th_portal_writeAttribute_4);
            }
            _jspx_th_portal_writeAttribute_4.setPageContext(pageContext);
            _jspx_th_portal_writeAttribute_4.setParent(_jspx_th_portal_beginRender_0);
            _jspx_th_portal_writeAttribute_4.setName((java.lang.String) JspRuntimeUtils.convertType("style", String.class, "name"));
            _jspx_th_portal_writeAttribute_4.setValue(book.getContentPresentationStyle());
            activeTag = _jspx_th_portal_writeAttribute_4;
            _jspx_eval_portal_writeAttribute_4 =
                        _jspx_th_portal_writeAttribute_4.doStartTag();
            if (_jspx_eval_portal_writeAttribute_4 != Tag.SKIP_BODY) {

              if (_jspx_eval_portal_writeAttribute_4 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }
            }
            if (_jspx_th_portal_writeAttribute_4.doEndTag() == Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,_jspx_th_portal_writeAttribute_4);
                 return;
            }
            activeTag = _jspx_th_portal_writeAttribute_4.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_portal_writeAttribute_4);
            _jspx_th_portal_writeAttribute_4.release();
        // Closes the content div's start tag. The div itself stays open until renderEnd writes
        // block9.
        byteWriter.write(block8Bytes,block8); // write byte array

              } while (_jspx_th_portal_beginRender_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            // A SKIP_PAGE result from the outer tag releases it and skips renderEnd and the
            // trailing text.
            if (_jspx_th_portal_beginRender_0.doEndTag() == Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,_jspx_th_portal_beginRender_0);
                 return;
            }
            // beginRender_0 has a null parent, so activeTag is null from here on, and that null is
            // what renderEnd receives.
            activeTag = _jspx_th_portal_beginRender_0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_portal_beginRender_0);
            _jspx_th_portal_beginRender_0.release();
            byteWriter.write(block0Bytes,block0); // write byte array
            // renderEnd returns true when its tag asked to skip the rest of the page, so the last
            // newline is not written.
            if (renderEnd(request,response,pageContext,activeTag,null)) return;

            byteWriter.write(block0Bytes,block0); // write byte array



        } catch (Throwable ee) {
            // A SkipPageException ends the request quietly: no cleanup runs and no error page is
            // shown.
            if (ee instanceof SkipPageException) return;
            // Pops every body writer pushed by a tag until out is back at the page's original
            // writer, so the error output goes to the real response.
            for (; (out != null) && (out != originalOut); out = pageContext.popBody());
            // Releases the handler that was live when the error hit, and every ancestor above it.
            releaseTags(pageContext,activeTag);
            // Passes the error to the page context's standard error handling.
            pageContext.handlePageException(ee);
        }
    } 

    // Renders the endRender tag; returns true when the rest of the page is to be skipped.
    private boolean renderEnd(ServletRequest request,
                  ServletResponse response,
                  PageContext pageContext,
                  JspTag activeTag,
                  JspTag parent) throws Throwable {

                    // currentTag follows the same rule as activeTag in _jspService, but it is
                    // local to this method and is not returned to the caller.
                    JspTag currentTag = activeTag;
                    JspWriter out = pageContext.getOut();
                    ByteWriter byteWriter = (ByteWriter)out;
		                EndRender _jspx_th_portal_endRender_1 = null;
		                int _jspx_eval_portal_endRender_1 = 0;

		                if (_jspx_th_portal_endRender_1==null) {
		                        _jspx_th_portal_endRender_1 =
		                                    new EndRender();
		                         DependencyInjectionHelper.inject(pageContext, _jspx_th_portal_endRender_1);
		                }
		                _jspx_th_portal_endRender_1.setPageContext(pageContext);
		                // The end-render tag is top level, with a null parent, so releasing it
		                // frees only itself.
		                _jspx_th_portal_endRender_1.setParent(null);
		                currentTag = _jspx_th_portal_endRender_1;
		                _jspx_eval_portal_endRender_1 =
		                            _jspx_th_portal_endRender_1.doStartTag();
		                // As with the begin tag, SKIP_BODY leaves out the closing div tags, and a
		                // buffered-body request is an error.
		                if (_jspx_eval_portal_endRender_1 != Tag.SKIP_BODY) {

		                  if (_jspx_eval_portal_endRender_1 == BodyTag.EVAL_BODY_BUFFERED) {
		                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
		                  }
		                  // Writes the closing content div, the closing outer div and a newline.
		                  // These are repeated if doAfterBody returns EVAL_BODY_AGAIN.
		                  do {
		                    byteWriter.write(block9Bytes,block9); // write byte array
		                    byteWriter.write(block10Bytes,block10); // write byte array
		                    byteWriter.write(block0Bytes,block0); // write byte array

		                  } while (_jspx_th_portal_endRender_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		                }
		                // On SKIP_PAGE the tag is released and true is returned, so _jspService
		                // stops writing at once.
		                if (_jspx_th_portal_endRender_1.doEndTag() == Tag.SKIP_PAGE) {
                      currentTag = null;
                      releaseTags(pageContext,_jspx_th_portal_endRender_1);
                      return true;
		                }
		                // Normal completion: the tag is destroyed and released, and false tells
		                // the caller to go on with the rest of the page.
		                currentTag = _jspx_th_portal_endRender_1.getParent();
		                DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_portal_endRender_1);
		                _jspx_th_portal_endRender_1.release();
        
        
        
        return false;
    }


}

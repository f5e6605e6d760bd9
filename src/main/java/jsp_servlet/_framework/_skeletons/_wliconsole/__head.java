/*
 * Renders the head fragment of the console skeleton: after a few newlines it runs a BeginRender
 * tag whose body opens a head element, then an EndRender tag whose body writes a favicon link
 * under the request's context path and closes the head element. _jspService drives the request and
 * owns the page context, handing the BeginRender pass to renderBegin, which returns true when the
 * tag asked to skip the rest of the page. Template strings are encoded to UTF-8 byte arrays once
 * per class and written through the ByteWriter next to their String forms. Each request creates,
 * injects, runs and releases its own tag handlers, and _isStale lets the container ask whether
 * head.jsp has changed.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;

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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __head extends JspBase implements StaleIndicator {

  /**
   * Release the given tag and all of its ancestors, also calling any
   * PreDestroy or similar for those Tags that were part of the
   * DependencyInjection
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    
    // Walks from the given tag up through its parents, running preDestroy and then release on
    // each; a null tag, such as an activeTag already cleared, makes this a no-op, and release
    // errors are swallowed so every remaining ancestor still gets cleaned up.
    while(t != null) {
      
       // clean up the dependency injection
       DependencyInjectionHelper.preDestroy(pageContext, t);
       
       if (t instanceof Tag) {
           
           Tag tmp = (Tag)t;
           // The parent is read before release() so the walk can go on even if release resets the
           // handler's state.
           t = ((Tag)t).getParent();
           try {
              tmp.release();
           } catch (Exception e) {
              // just ignore any errors on release
           }
       }
       else {
           // Any JspTag that is not a classic Tag is treated as a SimpleTag, which has no release
           // method, so only preDestroy applies to it.
           t = ((SimpleTag)t).getParent();
       }
    }
  }
  
  /**
   * Do most of the work of releaseTags but just on the current tag.
   */
    private static void releaseTagDiHelper(PageContext pageContext, JspTag tag) {
        // clean up the dependency injection
        DependencyInjectionHelper.preDestroy(pageContext, tag);
       
        // Unlike releaseTags, this touches one handler only and lets an exception from release()
        // propagate to the caller.
        if (tag instanceof Tag)
            ((Tag)tag).release();
    }
  
  /**
   * This method gets the stale indicator from the _staticIsStale method
   */
  public boolean _isStale() {
    boolean _stale;
    // The servlet context must implement StaleChecker; any other context type makes this cast
    // throw ClassCastException.
    _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * This method checks whether the source of this JSP has changed since its
   * last compilation.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
      // Returns true exactly when the checker reports the page resource stale against the recorded
      // values passed here.
      if (sci.isResourceStale("/framework/skeletons/wliconsole/head.jsp",1454228773000l,"12.2.1.4.0","PST8PDT")) return true;
    return false;
}
  /**
   * A non-operating interceptor stays in place until _jspInit replaces it with the one from the
   * servlet config.
   */
  private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils
          .getNonOperExpressionInterceptor(); 

  // Template text is pre-encoded once; the flag records whether encoding worked.
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
   
  /**
   * On UnsupportedEncodingException it clears encodedBytesOk and returns null; UTF-8 is a charset
   * every Java platform must support, so the byte array is returned in practice.
   */
  private static byte[] toBytes (String block) {
      try {
         return block.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException u) {
         __head.encodedBytesOk = false;
      }
    return null;
  }

  /**
   * Each template string is paired with its pre-encoded bytes, and both are handed to
   * ByteWriter.write together.
   */
  private static String  text0 = "\n"; 
  private static final byte []text0Bytes = toBytes(text0);
  private static String  text1 = "\n\t<head>\n"; 
  private static final byte []text1Bytes = toBytes(text1);
  private static String  text2 = "\n    <link rel=\"shortcut icon\" href=\""; 
  private static final byte []text2Bytes = toBytes(text2);
  private static String  text3 = "/images/favicon.ico\" type=\"image/x-icon\" >\n\t</head>"; 
  private static final byte []text3Bytes = toBytes(text3);
  
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  protected void _jspInit() {
    this.expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(this.getServletConfig());
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    
    JspTag activeTag = null;
    Object page = this;
    // No error page URL, no session, an 8192-byte buffer and autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
      null, false, 8192, true);
    response.setHeader("Content-Type","text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    
    // use optimized ByteWriter
    ByteWriter byteWriter = (ByteWriter) out;
    // Assumes the container's JspWriter is a ByteWriter, and passes it the encoding name and the
    // flag toBytes may have cleared.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // Kept so the error path can pop any pushed body writers back to the writer the page started
    // with.
    JspWriter originalOut = out;
    
    try {
      response.setContentType("text/html;charset=UTF-8");
   
      byteWriter.write (text0Bytes, text0);
      byteWriter.write (text0Bytes, text0);
      byteWriter.write (text0Bytes, text0);
      
      // On true, BeginRender ended with SKIP_PAGE and its handlers are already released, so
      // nothing more is written; the outer finally still releases the page context.
      if (renderBegin(request, response, pageContext, activeTag, null)) return;
      
      byteWriter.write (text0Bytes, text0);
      
      com.bea.netuix.servlets.jsp.taglib.EndRender endTag = null;
      
      int        endResult = Tag.SKIP_BODY;
      
      if (endTag == null) {
        endTag = new EndRender();
        DependencyInjectionHelper.inject(pageContext, endTag);
      }
      endTag.setPageContext(pageContext);
      endTag.setParent(null);
      // store the tag for later release
      activeTag = endTag;
      try {
        endResult = endTag.doStartTag();
        // rendering tag start
        if (endResult != Tag.SKIP_BODY) {
          // The handler is driven as a plain IterationTag with no body buffer set up, so a
          // buffered-body request is rejected with JspTagException.
          if (endResult == BodyTag.EVAL_BODY_BUFFERED) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }
          // Each pass writes the link with the context path in between; for a context path of
          // "/console" the href becomes "/console/images/favicon.ico". The body repeats while
          // doAfterBody returns EVAL_BODY_AGAIN.
          do {
            byteWriter.write(text2Bytes, text2);
      out.print(expressionInterceptor.intercept(
        String.valueOf(request.getContextPath()), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter.write(text3Bytes, text3);
            byteWriter.write (text0Bytes, text0);
          } while (endTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        // SKIP_PAGE stops the page here; activeTag is cleared first so the catch block would not
        // release the tag chain a second time.
        if (endTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, endTag);
          return;
        }
      } finally {
        // Runs on every exit from the tag, including exceptions, so the handler's preDestroy and
        // release always happen and activeTag falls back to its parent, here null.
        activeTag = endTag.getParent();
        releaseTagDiHelper(pageContext, endTag);
      }
      
      byteWriter.write (text0Bytes, text0);
    } catch (java.lang.Throwable retException) {
        // The stack trace is rewritten through the SMAP loaded for this class so its frames point
        // at page source positions.
        retException.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(retException.getStackTrace()));
        // SkipPageException ends the page without error handling; any other throwable unwinds body
        // writers, releases the live tag chain and is passed to handlePageException.
        if (!(retException instanceof SkipPageException)) {
            while (out != null && out != originalOut) {
                out = pageContext.popBody();
            }
            // Try to cleanup any tag handlers
          releaseTags(pageContext, activeTag);
            pageContext.handlePageException(retException);
        }
    } finally {
        JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }
  
  /**
   * Runs the BeginRender tag with the given parent, here null, and returns true only when its
   * doEndTag returns SKIP_PAGE.
   */
  private boolean renderBegin(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, JspTag parent) throws Throwable {
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();
    
    ByteWriter byteWriter = (ByteWriter) out;
      
      com.bea.netuix.servlets.jsp.taglib.BeginRender beginTag = null;
      
      int        beginResult = Tag.SKIP_BODY;
      
      if (beginTag == null) {
        beginTag = new BeginRender();
        DependencyInjectionHelper.inject(pageContext, beginTag);
      }
      beginTag.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(beginTag, parent);
      // store the tag for later release
      activeTag = beginTag;
      try {
        beginResult = beginTag.doStartTag();
        // rendering tag start
        if (beginResult != Tag.SKIP_BODY) {
          if (beginResult == BodyTag.EVAL_BODY_BUFFERED) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }
          do {
            
            // Writes the opening head element once per pass of the tag body.
            byteWriter.write (text1Bytes, text1);
          } while (beginTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if (beginTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, beginTag);
          return true;
        }
      } finally {
        activeTag = beginTag.getParent();
        releaseTagDiHelper(pageContext, beginTag);
      }
      
    return false;
  }
  
}

/*
 * Renders the body header of the console skeleton: after leading newlines it fetches the
 * HeaderPresentationContext for the request and runs a BeginRender tag whose body opens a div.
 * Inside that div start tag, three nested WriteAttribute tags emit the id, class and style
 * attributes from that context. It then calls renderEnd, whose EndRender body closes the div.
 * _jspService owns the page context, while renderEnd returns true when a SKIP_PAGE result should
 * end the page. The local activeTag follows the innermost live tag handler so a failure can
 * release it and its ancestors. Template text is encoded to UTF-8 once per class and written
 * through the ByteWriter.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.application.HeaderPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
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

public final class __header extends JspBase implements StaleIndicator {

  /**
   * Release the given tag and all of its ancestors, also calling any
   * PreDestroy or similar for those Tags that were part of the
   * DependencyInjection
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    
    // Walks from the given tag up its parent chain, running preDestroy then release on each; a
    // null start does nothing, and release errors are swallowed so each ancestor is still reached.
    while(t != null) {
      
       // clean up the dependency injection
       DependencyInjectionHelper.preDestroy(pageContext, t);
       
       if (t instanceof Tag) {
           
           Tag tmp = (Tag)t;
           // The parent is fetched before release() so the walk is not cut short if release resets
           // handler state.
           t = ((Tag)t).getParent();
           try {
              tmp.release();
           } catch (Exception e) {
              // just ignore any errors on release
           }
       }
       else {
           // A JspTag that is not a classic Tag is taken to be a SimpleTag; it gets preDestroy
           // only, since SimpleTag has no release method.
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
       
        // Only this one handler is cleaned; an exception from release() is not caught here.
        if (tag instanceof Tag)
            ((Tag)tag).release();
    }
  
  /**
   * This method gets the stale indicator from the _staticIsStale method
   */
  public boolean _isStale() {
    boolean _stale;
    // The servlet context is cast to StaleChecker, so a context lacking that interface throws
    // ClassCastException.
    _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * This method checks whether the source of this JSP has changed since its
   * last compilation.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
      // True only when the checker reports the page resource stale against the values recorded
      // here.
      if (sci.isResourceStale("/framework/skeletons/wliconsole/header.jsp",1454228773000l,"12.2.1.4.0","PST8PDT")) return true;
    return false;
}
  /**
   * Starts as a non-operating interceptor; _jspInit swaps in the configured one before requests
   * are served.
   */
  private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils
          .getNonOperExpressionInterceptor(); 

  // Template text is pre-encoded once; the flag records whether encoding worked.
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
   
  /**
   * Returns null and clears encodedBytesOk if the encoding is unsupported; UTF-8 support is
   * required of every Java platform, so the bytes normally come back.
   */
  private static byte[] toBytes (String block) {
      try {
         return block.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException u) {
         __header.encodedBytesOk = false;
      }
    return null;
  }

  /**
   * text2 and text3 open the div start tag, text4 separates its attributes, text5 ends the start
   * tag and text6 closes the div.
   */
  private static String  text0 = "\n"; 
  private static final byte []text0Bytes = toBytes(text0);
  private static String  text1 = "\n\n"; 
  private static final byte []text1Bytes = toBytes(text1);
  private static String  text2 = "\n    "; 
  private static final byte []text2Bytes = toBytes(text2);
  private static String  text3 = "\n    <div\n        "; 
  private static final byte []text3Bytes = toBytes(text3);
  private static String  text4 = "\n        "; 
  private static final byte []text4Bytes = toBytes(text4);
  private static String  text5 = "\n    >\n"; 
  private static final byte []text5Bytes = toBytes(text5);
  private static String  text6 = "\n    </div>\n    "; 
  private static final byte []text6Bytes = toBytes(text6);
  
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  protected void _jspInit() {
    // Uses the servlet config to pick the interceptor for this page.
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
    // The writer must be a ByteWriter; it receives the encoding name and the flag that toBytes
    // clears on failure.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // Remembered so the error path can pop pushed body writers until the original writer is
    // current again.
    JspWriter originalOut = out;
    
    try {
      response.setContentType("text/html;charset=UTF-8");
   
      byteWriter.write (text0Bytes, text0);
      byteWriter.write (text0Bytes, text0);
      byteWriter.write (text0Bytes, text0);
      
      byteWriter.write (text1Bytes, text1);
      
      // Looked up before any tag runs and shared by all three attributes; if it is null, the first
      // getter call throws NullPointerException, which the catch block hands to
      // handlePageException.
      com.bea.netuix.servlets.controls.application.HeaderPresentationContext header = HeaderPresentationContext.getHeaderPresentationContext(request);
      
      byteWriter.write (text1Bytes, text1);
      
      com.bea.netuix.servlets.jsp.taglib.BeginRender beginTag = null;
      
      int        beginResult = Tag.SKIP_BODY;
      
      if (beginTag == null) {
        beginTag = new BeginRender();
        DependencyInjectionHelper.inject(pageContext, beginTag);
      }
      beginTag.setPageContext(pageContext);
      beginTag.setParent(null);
      // store the tag for later release
      activeTag = beginTag;
      try {
        beginResult = beginTag.doStartTag();
        // rendering tag start
        if (beginResult != Tag.SKIP_BODY) {
          // These handlers are driven as plain IterationTags with no body buffer, so
          // EVAL_BODY_BUFFERED is refused with JspTagException.
          if (beginResult == BodyTag.EVAL_BODY_BUFFERED) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }
          // One pass writes the whole div start tag, and the body repeats while doAfterBody
          // returns EVAL_BODY_AGAIN.
          do {
            byteWriter.write(text2Bytes, text2);
            byteWriter.write (text3Bytes, text3);
            
            com.bea.netuix.servlets.jsp.taglib.WriteAttribute idAttribute = null;
            
            int        idResult = Tag.SKIP_BODY;
            
            if (idAttribute == null) {
              idAttribute = new WriteAttribute();
              DependencyInjectionHelper.inject(pageContext, idAttribute);
            }
            idAttribute.setPageContext(pageContext);
            // Parenting each attribute tag to beginTag means a failure inside it makes releaseTags
            // walk from the attribute up through beginTag.
            idAttribute.setParent(beginTag);
            // The literal attribute name goes through the runtime type conversion to String before
            // it is set.
            idAttribute.setName(
(java.lang.String)
JspRuntimeUtils.convertType(
"id", java.lang.String.class, "name"));
            // The attribute value comes from the presentation context.
            idAttribute.setValue(header.getPresentationId());
            // store the tag for later release
            activeTag = idAttribute;
            try {
              idResult = idAttribute.doStartTag();
              // rendering tag start
              if (idResult != Tag.SKIP_BODY) {
                if (idResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }
              // SKIP_PAGE from an attribute ends the whole request; the inner finally and then the
              // outer one for beginTag still run before returning.
              if (idAttribute.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, idAttribute);
                return;
              }
            } finally {
              // Resets activeTag to beginTag once the attribute is done, so a later failure
              // releases from the enclosing render tag.
              activeTag = idAttribute.getParent();
              releaseTagDiHelper(pageContext, idAttribute);
            }
            
            // Separates the id attribute from the class attribute with a newline and indent.
            byteWriter.write(text4Bytes, text4);
            
            com.bea.netuix.servlets.jsp.taglib.WriteAttribute classAttribute = null;
            
            int        classResult = Tag.SKIP_BODY;
            
            if (classAttribute == null) {
              classAttribute = new WriteAttribute();
              DependencyInjectionHelper.inject(pageContext, classAttribute);
            }
            classAttribute.setPageContext(pageContext);
            classAttribute.setParent(beginTag);
            classAttribute.setName(
(java.lang.String)
JspRuntimeUtils.convertType(
"class", java.lang.String.class, "name"));
            classAttribute.setValue(header.getPresentationClass());
            // Only the class attribute gets a default value, supplied here as a literal converted
            // to String.
            classAttribute.setDefaultValue(
(java.lang.String)
JspRuntimeUtils.convertType(
"bea-portal-body-header", java.lang.String.class, "defaultValue"));
            // store the tag for later release
            activeTag = classAttribute;
            try {
              classResult = classAttribute.doStartTag();
              // rendering tag start
              if (classResult != Tag.SKIP_BODY) {
                if (classResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }
              if (classAttribute.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, classAttribute);
                return;
              }
            } finally {
              activeTag = classAttribute.getParent();
              releaseTagDiHelper(pageContext, classAttribute);
            }
            
            // Separates the class attribute from the style attribute.
            byteWriter.write(text4Bytes, text4);
            
            com.bea.netuix.servlets.jsp.taglib.WriteAttribute styleAttribute = null;
            
            int        styleResult = Tag.SKIP_BODY;
            
            if (styleAttribute == null) {
              styleAttribute = new WriteAttribute();
              DependencyInjectionHelper.inject(pageContext, styleAttribute);
            }
            styleAttribute.setPageContext(pageContext);
            styleAttribute.setParent(beginTag);
            styleAttribute.setName(
(java.lang.String)
JspRuntimeUtils.convertType(
"style", java.lang.String.class, "name"));
            // Style has no default value, unlike class.
            styleAttribute.setValue(header.getPresentationStyle());
            // store the tag for later release
            activeTag = styleAttribute;
            try {
              styleResult = styleAttribute.doStartTag();
              // rendering tag start
              if (styleResult != Tag.SKIP_BODY) {
                if (styleResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }
              if (styleAttribute.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, styleAttribute);
                return;
              }
            } finally {
              activeTag = styleAttribute.getParent();
              releaseTagDiHelper(pageContext, styleAttribute);
            }
            
            // Ends the div start tag after all three attributes.
            byteWriter.write (text5Bytes, text5);
          } while (beginTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        // SKIP_PAGE from BeginRender skips the rest, including the closing div from renderEnd.
        if (beginTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, beginTag);
          return;
        }
      } finally {
        // Always runs, so beginTag is released even after an exception; activeTag falls back to
        // its null parent.
        activeTag = beginTag.getParent();
        releaseTagDiHelper(pageContext, beginTag);
      }
      
      byteWriter.write (text0Bytes, text0);
      // activeTag is null after the BeginRender finally, and the EndRender tag is parented to
      // null; true means EndRender ended the page.
      if (renderEnd(request, response, pageContext, activeTag, null)) return;
      
      byteWriter.write (text0Bytes, text0);
    } catch (java.lang.Throwable retException) {
        // Rewrites the stack trace through this class's SMAP so its frames refer to page source
        // positions.
        retException.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(retException.getStackTrace()));
        // SkipPageException stops the page quietly; other throwables unwind body writers, release
        // the live tag chain and go to handlePageException.
        if (!(retException instanceof SkipPageException)) {
            while (out != null && out != originalOut) {
                out = pageContext.popBody();
            }
            // Try to cleanup any tag handlers
          releaseTags(pageContext, activeTag);
            pageContext.handlePageException(retException);
        }
    } finally {
        // Reached on every path, including early returns for SKIP_PAGE, so the page context is
        // always given back.
        JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }
  
  /**
   * Runs the EndRender tag under the given parent and returns true only when its doEndTag returns
   * SKIP_PAGE.
   */
  private boolean renderEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, JspTag parent) throws Throwable {
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();
    
    ByteWriter byteWriter = (ByteWriter) out;
      
      com.bea.netuix.servlets.jsp.taglib.EndRender endTag = null;
      
      int        endResult = Tag.SKIP_BODY;
      
      if (endTag == null) {
        endTag = new EndRender();
        DependencyInjectionHelper.inject(pageContext, endTag);
      }
      endTag.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(endTag, parent);
      // store the tag for later release
      activeTag = endTag;
      try {
        endResult = endTag.doStartTag();
        // rendering tag start
        if (endResult != Tag.SKIP_BODY) {
          // A buffered body would need BodyTag support this handler is not driven with, so it is
          // rejected.
          if (endResult == BodyTag.EVAL_BODY_BUFFERED) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }
          do {
            
            // Each pass closes the div and ends the line.
            byteWriter.write(text6Bytes, text6);
            byteWriter.write (text0Bytes, text0);
          } while (endTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }
        if (endTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, endTag);
          return true;
        }
      } finally {
        // Releases the EndRender handler whether the tag finished normally, asked to skip the page
        // or threw.
        activeTag = endTag.getParent();
        releaseTagDiHelper(pageContext, endTag);
      }
      
    return false;
  }
  
}
